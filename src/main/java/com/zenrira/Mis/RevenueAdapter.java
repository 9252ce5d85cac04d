/*
 * Binds the parallel label and value lists to rows of the revenue list, each row showing one label
 * beside its value. A row's text views are looked up once and cached in a ViewHolder stored as the
 * view's tag, so recycled rows skip the lookup.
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
import android.widget.TextView;

import com.zenrira.R;

import java.util.List;

public class RevenueAdapter extends BaseAdapter {
    /**
     * Static, so each new adapter replaces it and all instances share the latest one.
     */
    private static LayoutInflater inflater = null;
    private Activity activity;
    private List items;
    private List labels;

    public RevenueAdapter(Activity cActivity, List values, List labelStrs, Resources r) {
        activity = cActivity;
        items = values;
        labels = labelStrs;
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // Reports one row rather than zero for an empty list.
        if(items.size()<=0){
            return 1;
        }
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the label or value at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        ViewHolder holder;
        // A null convertView means there is no row to reuse, so a row is inflated and its two text
        // views are cached in a new holder.
        if (convertView == null) {
            vi = inflater.inflate(R.layout.mis_revenue_adapter, parent, false);
            Log.d("Test", "0");
            holder = new ViewHolder();

            holder.statusText = (TextView) vi.findViewById(R.id.txtstatus);
            holder.countText = (TextView) vi.findViewById(R.id.txtstatusname);
            vi.setTag(holder);
        } else {
            holder = (ViewHolder) vi.getTag();
            Log.d("Test", "1");
        }
        // Labels and items are read at the same index, so the two lists must match in length and
        // order. Both entries are cast to CharSequence, so they must hold strings.
        holder.statusText.setText((CharSequence)labels.get(position));
        holder.countText.setText((CharSequence)items.get(position));
        Log.d("Test", "5");
        return vi;
    }

    @Override
    public CharSequence[] getAutofillOptions() {
        return new CharSequence[0];
    }

}
