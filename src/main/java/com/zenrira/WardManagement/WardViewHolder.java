/*
 * Holds the views of one ward row for WardListAdapter. These are the ward name text, the occupied,
 * previous-day occupied and total bed counts, the admission and discharge texts, and the row's
 * LinearLayout. The adapter and context arguments are not kept. The text views are public, while
 * the layout is package-private.
 */
package com.zenrira.WardManagement;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrira.R;

public class WardViewHolder extends RecyclerView.ViewHolder {
    public TextView wardNameText, occBedText, prevOccText, totalBedText, admissionText, dischargeText;
    LinearLayout layout;

    public WardViewHolder(WardListAdapter adapter, View itemView, Context context) {
        super(itemView);
        wardNameText = itemView.findViewById(R.id.wdname);
        occBedText = itemView.findViewById(R.id.occbed);
        prevOccText =  itemView.findViewById(R.id.prevocc);
        totalBedText = itemView.findViewById(R.id.totbed);
        admissionText = itemView.findViewById(R.id.adm);
        dischargeText = itemView.findViewById(R.id.dis);
        layout = (LinearLayout) itemView.findViewById(R.id.linearLayout);
    }
}
