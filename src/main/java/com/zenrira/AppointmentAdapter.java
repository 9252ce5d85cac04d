/*
 * Binds a list of StringQuad appointment rows to opappointments_row views for a list widget. The
 * constructor keeps the activity, context and list, and puts a LayoutInflater into a static field.
 * getView inflates a row only when no recycled view is passed in, keeps its four TextViews in a
 * TextViewHolder tag, and fills them from the element at the position. getCount reports the list
 * size.
 */
package com.zenrira;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;

public class AppointmentAdapter extends BaseAdapter implements View.OnClickListener{
    /**
     * Static, so every adapter instance shares it, and each constructor call overwrites it with
     * its own activity's inflater; getView needs it set before it inflates a row.
     */
    private static LayoutInflater inflater=null;
    private ArrayList items;
    Activity activity;
    StringQuad item = null;
    static Button primaryButton;
    static Button secondaryButton;
    TextView label;
    Context context;


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        TextViewHolder holder;
        System.out.println("Reached at conertview of disp adapter==");
        // A null convertView means no recycled row, so one is inflated and its TextViews are
        // cached in the tag; later rebinds skip findViewById.
        if (convertView == null) {
            System.out.println("Reached at conertview==null");
            vi = inflater.inflate(R.layout.opappointments_row, parent, false);

            holder = new TextViewHolder();

            holder.nameView = (TextView) vi.findViewById(R.id.tvname);
            holder.uhidView = (TextView) vi.findViewById(R.id.tvuhid);
            holder.mobileView = (TextView) vi.findViewById(R.id.tvmobile);
            holder.timeView = (TextView) vi.findViewById(R.id.tvtime);

            vi.setTag(holder);
        } else {
            holder = (TextViewHolder) vi.getTag();
        }

        // For an empty list the uhid slot shows a message and the other three fields are hidden.
        if(items.size() == 0){

            holder.uhidView.setText("No Appointments");
            holder.nameView.setVisibility(View.INVISIBLE);
            holder.mobileView.setVisibility(View.INVISIBLE);
            holder.timeView.setVisibility(View.INVISIBLE);
        }else{

            item = null;
            item = (StringQuad) items.get(position);
            // Fields map as first to uhid, second to name, third to mobile and fourth to time; an
            // empty first is shown as "New Patient", and a null first throws here.
            if(item.first.equals("")){
                holder.uhidView.setText("New Patient");
            }else{
                holder.uhidView.setText(item.first);
            }
            holder.nameView.setText(item.second);
            holder.timeView.setText(item.fourth);
            holder.mobileView.setText(item.third);
            holder.mobileView.setOnClickListener(new CallDialogClickListener(this, holder));

        }

        return vi;
    }

    public AppointmentAdapter(Activity act, Context _c, ArrayList appointmentList) {

        activity = act;
        items = appointmentList;
        context=_c;

        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the list element, as getItemId does.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onClick(View v) {
    }


}
