/*
 * Dialog button handler that only dismisses its own dialog; the confirm listener given to the
 * constructor is not kept.
 */
package com.zenrira;

import android.content.DialogInterface;

class DialogDismissListener5 implements DialogInterface.OnClickListener{

    DialogDismissListener5(DischargeConfirmClickListener confirmClickListener)  {
        
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

    }

}
