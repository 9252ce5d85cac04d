/*
 * Adapter that shows one row per DischargeStatus item from the list it is given, with the item's
 * status, its previous and current counts, and their difference. Rows reuse convertView through a
 * FirstCountViewHolder stored as the view tag. When the list is empty, getCount still reports 1,
 * so getView draws a single row with all three texts hidden. setItems replaces the contents of the
 * held list in place, so the list passed to the constructor changes with it.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrira.R;

import java.util.ArrayList;

public class FirstCountAdapter extends BaseAdapter {

    private Activity activity;
    private ArrayList items;
    /**
     * Static, so each new adapter replaces the inflater used by every instance.
     */
    private static LayoutInflater inflater = null;
    DischargeStatus currentItem = null;

    public FirstCountAdapter(Activity a, ArrayList d, Resources resLocal) {
        activity = a;
        items = d;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        final FirstCountViewHolder holder;

        if (view == null) {
            view = inflater.inflate(R.layout.misfirstcount, parent, false);
            Log.d("Test", "0");
            holder = new FirstCountViewHolder();
            holder.name = (TextView) view.findViewById(R.id.tvname);
            holder.bedNo = (TextView) view.findViewById(R.id.tvbedno);
            holder.status = (TextView) view.findViewById(R.id.tvstct);
            LinearLayout row = (LinearLayout) view.findViewById(R.id.mainlaout);
            ImageView mImg = (ImageView) view.findViewById(R.id.icon);
            view.setTag(holder);
        } else {
            holder = (FirstCountViewHolder) view.getTag();
            Log.d("Test", "1");
        }
        // Empty-list row: the three texts are hidden and items.get is not called for position 0.
        if (items.size() == 0) {
            holder.name.setVisibility(View.GONE);
            holder.status.setVisibility(View.GONE);
            holder.bedNo.setVisibility(View.GONE);
        } else {
            holder.name.setVisibility(View.VISIBLE);
            holder.status.setVisibility(View.VISIBLE);
            holder.bedNo.setVisibility(View.VISIBLE);
            currentItem = null;
            currentItem = (DischargeStatus) items.get(position);
            holder.name.setText(currentItem.status);
            // previousCount and currentCount must be integer strings or parseInt throws; for "10"
            // and "4" the row shows "10 / 4" and " / 6".
            int Count2 = Integer.parseInt(currentItem.previousCount) - Integer.parseInt(currentItem.currentCount);
            holder.bedNo.setText(new StringBuilder().append(currentItem.previousCount).append(" / ").append(currentItem.currentCount).toString());
            // For "Marked For Discharged" the status text is left unchanged, so it keeps whatever
            // the reused view held.
            if (!currentItem.status.equals("Marked For Discharged")) {
                holder.status.setText(new StringBuilder().append(" / ").append(String.valueOf(Count2)).toString());
            }
        }
        Log.d("Test", "5");
        return view;
    }

    public void setItems(ArrayList lst) {
        items.clear();
        items.addAll(lst);
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        // Reports one row for an empty list so the empty-state branch in getView runs.
        if (items.size() <= 0)
            return 1;
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the item at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public CharSequence[] getAutofillOptions() {
        return new CharSequence[0];
    }

}
