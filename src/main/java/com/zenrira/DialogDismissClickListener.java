/*
 * Closes the dialog whatever button was pressed; the activity passed to the constructor is not
 * kept.
 */
package com.zenrira;

import android.content.DialogInterface;

class DialogDismissClickListener implements android.content.DialogInterface.OnClickListener
{

  DialogDismissClickListener(DiagnosisSubmitListener2 activity)
  {

  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();

  }
}
