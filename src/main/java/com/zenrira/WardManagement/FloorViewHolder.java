/*
 * Holds the views of one floor row inflated by WardFloorAdapter: the floor header, the floor's
 * bed, admission and discharge totals, and a nested RecyclerView for that floor's wards. The
 * adapter and context arguments are not kept.
 */
package com.zenrira.WardManagement;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrira.R;

public class FloorViewHolder extends RecyclerView.ViewHolder {
    RecyclerView wardRecycler;
    RelativeLayout floorLayout;
    TextView floorText, totalBedText, prevOccText, admissionText, dischargeText, occBedText;

    public FloorViewHolder(WardFloorAdapter adapter, View itemView, Context context) {
        super(itemView);

        floorLayout = itemView.findViewById(R.id.lyt);
        floorText = itemView.findViewById(R.id.floortxt);
        totalBedText = itemView.findViewById(R.id.totbed);

        // FloorExpandListener shows or hides wardRecycler, and the adapter gives it a new ward
        // adapter on every bind.
        wardRecycler = itemView.findViewById(R.id.lv);
        prevOccText =  itemView.findViewById(R.id.prevocc);

        admissionText = itemView.findViewById(R.id.adm);
        dischargeText = itemView.findViewById(R.id.dis);
        occBedText  = itemView.findViewById(R.id.occbed);
    }
}
