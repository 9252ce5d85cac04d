package com.zenrira;

import android.content.DialogInterface;

import java.util.List;

/**
 * Handles a hospital pick. It shows the chosen name, sets the API base URL, and selects the id,
 * code and coordinate strings for that hospital.
 */
class HospitalSelectListener implements DialogInterface.OnClickListener
{
    final MainActivity activity;
    final List items;

    HospitalSelectListener(MainActivity mainActivity, List list)
    {
        activity = mainActivity;
        items = list;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        // which indexes items, spareNames and spareList in parallel, so all three must share the
        // same order.
        activity.hospitalView.setText((CharSequence) items.get(which));
        activity.baseUrl = "https://portal.hospital.example/api/Patients/";
        activity.hospitalId = activity.spareNames[which];
        activity.spareTextThree = activity.spareList[which];
        // Coordinates are keyed by the spareList code. The "8" entry uses degree-minute-second
        // format while the others are decimal. Unknown codes get the same values as "5".
        if (activity.spareTextThree.equals("3"))
        {
            activity.spareTextFour = "10.0441° N";
            activity.spareTextFive = "76.2779° E";
        }
        else if (activity.spareTextThree.equals("4"))
        {
            activity.spareTextFour = "10.9958° N";
            activity.spareTextFive = "75.9941° E";
        }
        else if (activity.spareTextThree.equals("8"))
        {
            activity.spareTextFour = "11°50'60.0° N";
            activity.spareTextFive = "75°27'01.9° E";
        }
        else if (activity.spareTextThree.equals("5"))
        {
            activity.spareTextFour = "11.2458° N";
            activity.spareTextFive = "75.7980° E";
        }
        else if (activity.spareTextThree.equals("11"))
        {
            activity.spareTextFour = "17.4376° N";
            activity.spareTextFive = "78.4460° E";
        } else {
            activity.spareTextFour = "11.2458° N";
            activity.spareTextFive = "75.7980° E";
        }
    }
}
