package com.zenrira.WardManagement;

import android.view.View;

class DismissClickListener
    implements android.view.View.OnClickListener
{

    DismissClickListener(Ward_VitalsActivity ward_vitalsactivity)
    {
    }

    public void onClick(View view)
    {
        // Closes the static Ward_VitalsActivity.dialog, which must be non-null when this is
        // clicked.
        Ward_VitalsActivity.dialog.dismiss();
    }
}
