package com.zenrira;

import android.content.DialogInterface;
import android.util.Log;

/**
 * Handles the confirming button of the delete dialog for the row whose position the listener
 * recorded.
 */
class ListItemDeleteListener implements DialogInterface.OnClickListener
{

    ListItemDeleteListener(DeleteConfirmListener v) { super();
    this.listener = v;
}

    final DeleteConfirmListener listener;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // With a single item the list is cleared rather than removed by index, so the last row
        // goes whatever position was stored.
        if (listener.owner.drugs.size() == 1) {

            Log.d("Listdata", String.valueOf(listener.owner.drugs));
            listener.owner.drugs.clear();

        } else {

            // Position must still point at the row that was shown when the dialog opened.
            listener.owner.drugs.remove(listener.position);
        }
        // Listview has to be refreshed once deletion is done
        listener.owner.notifyDataSetChanged();
        listener.owner.notifyDataSetInvalidated();
    }
}
