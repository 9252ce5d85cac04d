/*
 * Clicking asks for confirmation in a dialog built on the owning adapter's activity. YES hands
 * this listener, which carries the adapter and the row position, to ListItemDeleteListener, while
 * CANCEL goes to SimpleDismissListener.
 */
package com.zenrira;

import android.app.AlertDialog;
import android.view.View;

class DeleteConfirmListener implements View.OnClickListener {
    final DrugListAdapter owner;
    final int position;

    DeleteConfirmListener(DrugListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    public void onClick(View v) {

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(owner.activity);
        dialogBuilder.setTitle("Delete");
        dialogBuilder.setMessage("Do you want to delete this item?");
        dialogBuilder.setPositiveButton("YES", new ListItemDeleteListener(this));
        dialogBuilder.setNegativeButton("CANCEL", new SimpleDismissListener(this));

        dialogBuilder.show();
    }

}
