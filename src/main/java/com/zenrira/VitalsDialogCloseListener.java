/*
 * Click handler that dismisses the vitals activity's static dialog; the constructor argument is
 * ignored.
 */
package com.zenrira;

import android.view.View;

class VitalsDialogCloseListener implements View.OnClickListener {

    VitalsDialogCloseListener(Doctors_Uhid_IP_VitalsActivity targetObject){}

    @Override
    public void onClick(View v) {
        Doctors_Uhid_IP_VitalsActivity.dialog.dismiss();
    }

}
