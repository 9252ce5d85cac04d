/*
 * Dismisses the vitals screen's static dialog when clicked; the constructor argument is not kept.
 */
package com.zenrira;

import android.view.View;

class VitalsDialogDismissListener implements View.OnClickListener {
    VitalsDialogDismissListener(Doctors_NameSearch_IP_VitalsActivity doctors_NameSearch_IP_VitalsActivity) {
    }

    public void onClick(View view) {
        Doctors_NameSearch_IP_VitalsActivity.dialog.dismiss();
    }
}
