/*
 * Closes the dialog whose button was pressed; the constructor argument is ignored.
 */
package com.zenrira;

import android.content.DialogInterface;

class DismissClickListener4 implements DialogInterface.OnClickListener {


    DismissClickListener4(SubmitClickListener2 a)
    {

    }

    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
