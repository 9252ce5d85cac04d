/*
 * Dialog button listener that only dismisses the dialog; the constructor does not keep its
 * argument.
 */
package com.zenrira;

import android.content.DialogInterface;

class DismissDialogListener12
    implements android.content.DialogInterface.OnClickListener
{

    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }

    DismissDialogListener12(AdmissionConfirmClickListener admissionconfirmclicklistener)
    {
        super();
    }
}
