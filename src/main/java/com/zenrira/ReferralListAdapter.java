/*
 * Binds referral entries to rows of the list_items_referral layout, showing a date and a doctor in
 * each row, with alternating backgrounds. When the list is empty it still reports one row, which
 * getView fills with a "No more referrals left to reply" message. Rows are reused through a holder
 * stored in each view's tag.
 */
package com.zenrira;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public class ReferralListAdapter extends BaseAdapter {

    /**
     * Static, so all adapters share one inflater, which each new instance's constructor replaces.
     */
    private static LayoutInflater layoutInflater = null;
    private Activity activity;
    private ArrayList items;
    ValueHolder3 selectedItem = null;

    public ReferralListAdapter(Activity referralAnswerActivity, ArrayList listItems, Resources resources){
        activity =  referralAnswerActivity;
        items = listItems;
        layoutInflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        // An empty list still yields one row so that the placeholder message can be drawn.
        if(items.size() <= 0)
            return 1;
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the stored element; getItemId does the same.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View row, ViewGroup parent) {


        TextViewHolder3 holder;
        // A new row gets a TextViewHolder3 with its two text views looked up once; a recycled row
        // reuses the holder from its tag.
        if (row == null) {
            row = layoutInflater.inflate(R.layout.list_items_referral, parent, false);
            Log.d("Test", "0");

            holder = new TextViewHolder3();


            holder.primaryText = row.findViewById(R.id.tvRefDate);

            holder.secondaryText = row.findViewById(R.id.tvRefDoctor);

            row.setTag(holder);


        } else {
            holder = (TextViewHolder3) row.getTag();
            Log.d("Test", "1");
        }

        if (position % 2 == 0) {
            // even
            row.setBackgroundColor(Color.WHITE);
        } else {
            row.setBackgroundColor(Color.parseColor("#EEEFEF"));
        }


        if (items.size() == 0) {
            Log.d("Test", "2");
            holder.primaryText.setText("No more referrals left to reply");
            holder.secondaryText.setVisibility(View.INVISIBLE);



        } else {


                // Elements must be ValueHolder3 or the cast throws ClassCastException; value2
                // fills the date view and value3 the doctor view, and selectedItem ends up holding
                // the last row drawn.
                selectedItem = (ValueHolder3) items.get(position);
                Log.d("Test", "4");
                holder.primaryText.setText(selectedItem.value2);
                holder.secondaryText.setText(selectedItem.value3);

        }

        Log.d("Test", "5");
        return row;

    }

    @Override
    public CharSequence[] getAutofillOptions() {
        return new CharSequence[0];
    }
}
