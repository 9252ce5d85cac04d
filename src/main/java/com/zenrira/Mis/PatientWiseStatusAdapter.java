/*
 * List adapter that draws StatusEntry rows into the patient_wisestatusadapter layout. Each row
 * shows the status text and a disabled checkbox that is ticked when dateTime is not empty. It also
 * shows the date part of dateTime changed from yyyy-MM-dd to dd-MM-yyyy, followed by the time
 * part. Row views are reused through a ViewHolder stored as each view's tag.
 */
package com.zenrira.Mis;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zenrira.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class PatientWiseStatusAdapter  extends BaseAdapter {

    private Activity activity;
    private ArrayList items;
    /**
     * The field is static, so each new adapter replaces the inflater that all instances share.
     */
    private static LayoutInflater inflater=null;
    /**
     * Overwritten on every getView call, so it holds the last row drawn, not a user's choice.
     */
    StatusEntry selectedItem = null;
    public PatientWiseStatusAdapter( Activity a, ArrayList data, Resources resLocal) {
        activity = a;
        items=data;
        inflater = (LayoutInflater)activity.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        // An empty list reports no rows.
        if(items.size()<=0)
            return 0;
        return items.size();
    }
    @Override
    public CharSequence[] getAutofillOptions() {
        return new CharSequence[0];
    }


    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the StatusEntry at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView= convertView;
        final ViewHolder holder;
        // Only a fresh view is inflated and given a new holder; a recycled view reuses the holder
        // stored in its tag.
        if (convertView == null) {


            rowView = inflater.inflate(R.layout.patient_wisestatusadapter, parent, false);
            Log.d("Test","0");
            holder = new ViewHolder();
            holder.timeText = (TextView) rowView.findViewById(R.id.txtstatustime);

            holder.statusText=(TextView) rowView.findViewById(R.id.txtstatus);
            holder.checkBox = (CheckBox) rowView.findViewById(R.id.checkbox);
            rowView.setTag(holder);
        }

        else
        {
            holder = (ViewHolder) rowView.getTag();
            Log.d("Test","1");
        }

        selectedItem = null;

        selectedItem = (StatusEntry) items.get(position);

        holder.statusText.setText(selectedItem.statusText);
        // The checkbox only shows state and cannot be toggled by the user.
        holder.checkBox.setEnabled(false);
        if(selectedItem.dateTime.equals("")){
            holder.checkBox.setChecked(false);
        }
        else{
            holder.checkBox.setChecked(true);
        }

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat dateformat = new SimpleDateFormat("dd-MM-yyyy");

        if(!selectedItem.dateTime.equals("")) {
            // The first space-separated piece is parsed as yyyy-MM-dd and the second is shown
            // unchanged as the time. A value with no space makes executionDate[1] throw
            // ArrayIndexOutOfBoundsException.
            String[] executionDate = selectedItem.dateTime.split(" ");
            Date date = null;
            try {
                // If parsing fails, date stays null and the format call below receives null.
                date = sdf.parse(executionDate[0]);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            String date1 = dateformat.format(date);
            holder.timeText.setText(date1 + "  " + executionDate[1]);

        }
        else {
            // Cleared explicitly because a recycled view may still show an earlier row's time.
            holder.timeText.setText("");
        }

        Log.d("Test","5");
        return rowView;
    }
}
