package com.zenrira;

import android.content.DialogInterface;
import android.util.Log;

/**
 * Handles the confirming button of the delete dialog for the row whose position the holder
 * recorded.
 */
class ListItemDeleteListener implements DialogInterface.OnClickListener
{

    ListItemDeleteListener(DeleteConfirmListener v) { super();
    this.holder = v;
}

    final DeleteConfirmListener holder;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // With a single item the list is cleared rather than removed by index, so the last row
        // goes whatever position was stored.
        if (holder.owner.drugs.size() == 1) {

            Log.d("Listdata", String.valueOf(holder.owner.drugs));
            holder.owner.drugs.clear();

        } else {

            // Position must still point at the row that was shown when the dialog opened.
            holder.owner.drugs.remove(holder.position);
        }
        // Listview has to be refreshed once deletion is done
        holder.owner.notifyDataSetChanged();
        holder.owner.notifyDataSetInvalidated();
    }
}
