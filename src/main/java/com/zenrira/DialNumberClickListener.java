/*
 * On click, opens the phone dialer with a Uri parsed from the stored number string, started from
 * the adapter's activity, and then closes the popup that held the button.
 */
package com.zenrira;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class DialNumberClickListener implements View.OnClickListener {
    private final AppointmentAdapter owner;
    private final String input;
    private final Dialog popup;

    DialNumberClickListener(AppointmentAdapter owner, String number, Dialog popup) {
        this.owner = owner;
        this.input = number;
        this.popup = popup;
    }

    public void onClick(View arg0) {
        Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse(input));
        owner.activity.startActivity(callIntent);
        popup.dismiss();

    }

}
