/*
 * Dialog button handler that only dismisses the dialog; its constructor argument is ignored.
 */
package com.zenrira;

import android.content.DialogInterface;

class DismissClickListener7 implements DialogInterface.OnClickListener {
   DismissClickListener7(ProceedConfirmClickListener listener) {
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
   }
}
