/*
 * Toggles a floor row's nested ward list when the floor header is tapped. It hides the list if it
 * is shown, and otherwise shows it and scrolls to its last ward.
 */
package com.zenrira.WardManagement;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;

class FloorExpandListener implements View.OnClickListener {
    final FloorViewHolder holder;
    final LinearLayoutManager layoutManager;
    final ArrayList items;

    FloorExpandListener(WardFloorAdapter adapter, FloorViewHolder holder, LinearLayoutManager layoutManager, ArrayList items) {
        this.holder = holder;
        this.layoutManager = layoutManager;
        this.items = items;
    }

    @Override
    public void onClick(View view) {
        if (this.holder.wardRecycler.getVisibility() == View.VISIBLE) {
            this.holder.wardRecycler.setVisibility(View.GONE);
        } else {
            this.holder.wardRecycler.setVisibility(View.VISIBLE);
            // items.size() - 1 is the last ward's position, e.g. 4 for five wards; an empty ward
            // list gives -1.
            this.layoutManager.smoothScrollToPosition(this.holder.wardRecycler, this.items.size() - 1);
        }
    }
}
