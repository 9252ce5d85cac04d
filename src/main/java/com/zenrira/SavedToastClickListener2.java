package com.zenrira;

import android.content.DialogInterface;
import android.widget.Toast;

// listens for click on ok button in the alert box showing save status
class SavedToastClickListener2 implements DialogInterface.OnClickListener {
    final ProceedConfirmClickListener owner;

    //when ok is pressed in dialog box toast is displayed saying saved
    @Override
    public void onClick(DialogInterface dialog, int which) {
        Toast.makeText(owner.activity, "Saved", Toast.LENGTH_SHORT).show();
    }


    //constructor function
    SavedToastClickListener2(ProceedConfirmClickListener owner2) {
        owner = owner2;
    }
}
