/*
 * When a row's call control is tapped, shows a custom YES/NO dialog offering to dial the number in
 * the holder's mobile view, or a short toast when that view is empty. The dialog's buttons go into
 * static fields on AppointmentAdapter and its label into the adapter instance, so each new dialog
 * replaces them. DialNumberClickListener receives the tel: URI and the dialog, and
 * DismissClickListener receives the dialog.
 */
package com.zenrira;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import common.util.text.builder.ViewUtils;

class CallDialogClickListener implements View.OnClickListener {
    final AppointmentAdapter adapter;
    final TextViewHolder contactInfo;

    @Override
    public void onClick(View view) {
        if (!TextUtils.isEmpty(this.contactInfo.mobileView.getText())) {
            // The mobile text is used as typed, with no reformatting; for example "12345" becomes
            // "tel:12345".
            String uri = ViewUtils.newBuilder("tel:").append(this.contactInfo.mobileView.getText().toString()).toString();
            AppointmentAdapter adapter = this.adapter;
            final Dialog myDialog = new Dialog(adapter.context);
            myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // A ColorDrawable of 0 is fully transparent, so only the layout's own background
            // shows.
            myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            myDialog.setContentView(R.layout.exitapp_fragment);
            // Not cancelable: back presses and outside taps leave it open, so only the two buttons
            // close it.
            myDialog.setCancelable(false);
            AppointmentAdapter.secondaryButton = (Button) myDialog.findViewById(R.id.cancel);
            AppointmentAdapter.primaryButton = (Button) myDialog.findViewById(R.id.ok);
            adapter.label = (TextView) myDialog.findViewById(R.id.txtcontentd);
            adapter.label.setText("Call Now ?");
            AppointmentAdapter.primaryButton.setText("YES");
            AppointmentAdapter.secondaryButton.setText("NO");
            AppointmentAdapter.primaryButton.setOnClickListener(new DialNumberClickListener(adapter, uri, myDialog));
            AppointmentAdapter.secondaryButton.setOnClickListener(new DismissClickListener(adapter, myDialog));
            myDialog.show();
            return;
        }
        Toast.makeText(this.adapter.activity, "No mobile number", Toast.LENGTH_SHORT).show();
    }

    CallDialogClickListener(AppointmentAdapter appointmentAdapter, TextViewHolder textViewHolder) {
        this.adapter = appointmentAdapter;
        this.contactInfo = textViewHolder;
    }
}
