/*
 * Empties the progress notes field when the view is clicked and resets nothing else.
 */
package com.zenrira;

import android.view.View;

class ClearTextClickListener implements View.OnClickListener {

final OPMgmt_ProgressNotesWritingActivity activity;

ClearTextClickListener(OPMgmt_ProgressNotesWritingActivity act) {
this.activity = act;
}

@Override
public void onClick(View v) {

activity.progressNotesEdit.setText("");


}
}
