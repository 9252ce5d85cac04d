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
        // which indexes items, hospitalCodes and hospitalIds in parallel, so all three must share the
        // same order.
        activity.hospitalView.setText((CharSequence) items.get(which));
        activity.baseUrl = "https://portal.hospital.example/api/Patients/";
        activity.selectedHospitalCode = activity.hospitalCodes[which];
        activity.selectedHospitalId = activity.hospitalIds[which];
        // Coordinates are keyed by the hospital id. The "8" entry uses degree-minute-second
        // format while the others are decimal. Unknown codes get the same values as "5".
        if (activity.selectedHospitalId.equals("3"))
        {
            activity.latitude = "10.0441° N";
            activity.longitude = "76.2779° E";
        }
        else if (activity.selectedHospitalId.equals("4"))
        {
            activity.latitude = "10.9958° N";
            activity.longitude = "75.9941° E";
        }
        else if (activity.selectedHospitalId.equals("8"))
        {
            activity.latitude = "11°50'60.0° N";
            activity.longitude = "75°27'01.9° E";
        }
        else if (activity.selectedHospitalId.equals("5"))
        {
            activity.latitude = "11.2458° N";
            activity.longitude = "75.7980° E";
        }
        else if (activity.selectedHospitalId.equals("11"))
        {
            activity.latitude = "17.4376° N";
            activity.longitude = "78.4460° E";
        } else {
            activity.latitude = "11.2458° N";
            activity.longitude = "75.7980° E";
        }
    }
}
