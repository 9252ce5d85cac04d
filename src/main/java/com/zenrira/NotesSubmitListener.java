/*
 * Handles a click on the save button for progress notes. It reads the notes text. If the text is
 * non-empty it builds a confirmation dialog from the exitapp_fragment layout and stores the dialog
 * and its two buttons in static fields of the writing activity. Cancel is wired to
 * DismissDialogClickListener6 and OK to SaveProgressNotesClickListener3, each given the activity.
 * Empty notes show a toast instead.
 */
package com.zenrira;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

//Save write progress notes
class NotesSubmitListener implements View.OnClickListener {

    NotesSubmitListener(Doctors_Uhid_IP_ProgressNotesWritingActivity doctors_uhid_ipProgressNotesWritingActivity) {
        activity=doctors_uhid_ipProgressNotesWritingActivity;
    }

    /**
     * The writing screen whose notes field is read and whose notes and textView fields are
     * written.
     */
    final Doctors_Uhid_IP_ProgressNotesWritingActivity activity;
    @Override
    public void onClick(View v) {
        activity.notes = activity.progressNotesInput.getText().toString();
        // Only a zero-length string counts as empty, so notes made of spaces pass and reach the
        // dialog.
        if(!activity.notes.isEmpty()){
            // The dialog is held in a static field, so each click replaces the one stored there
            // before.
            Doctors_Uhid_IP_ProgressNotesWritingActivity.dialog =new Dialog(activity);
            Doctors_Uhid_IP_ProgressNotesWritingActivity.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // A transparent window background leaves only the layout's own drawing visible.
            Doctors_Uhid_IP_ProgressNotesWritingActivity.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            Doctors_Uhid_IP_ProgressNotesWritingActivity.dialog.setContentView(R.layout.exitapp_fragment);
            // Not cancelable, so Back or a touch outside does not close it. Only the layout's
            // buttons act.
            Doctors_Uhid_IP_ProgressNotesWritingActivity.dialog.setCancelable(false);
            Doctors_Uhid_IP_ProgressNotesWritingActivity.dialogCancelButton = (Button) Doctors_Uhid_IP_ProgressNotesWritingActivity.dialog.findViewById(R.id.cancel);
            // The activity's textView field is pointed at the dialog's message view here.
            activity.textView = (TextView) Doctors_Uhid_IP_ProgressNotesWritingActivity.dialog.findViewById(R.id.txtcontentd);
            activity.textView.setText("Do you want to proceed");
            Doctors_Uhid_IP_ProgressNotesWritingActivity.dialogOkButton = (Button) Doctors_Uhid_IP_ProgressNotesWritingActivity.dialog.findViewById(R.id.ok);
            Doctors_Uhid_IP_ProgressNotesWritingActivity.dialogCancelButton.setOnClickListener(new DismissDialogClickListener6(activity));
            Doctors_Uhid_IP_ProgressNotesWritingActivity.dialogOkButton.setOnClickListener(new SaveProgressNotesClickListener3(activity));
            Doctors_Uhid_IP_ProgressNotesWritingActivity.dialog.show();
        }else{
            Log.d("Test_Else","0");
            Toast.makeText(activity, "Please enter the Notes", Toast.LENGTH_LONG).show();
            return;

        }
    }
}
