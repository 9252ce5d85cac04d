package com.zenrira;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import app.progress.d_2;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Row click handler for the mobile-number search results; it opens the details of the tapped
 * patient.
 */
class PatientSearchItemClickListener implements AdapterView.OnItemClickListener {

    final PatientSearchByMobileTask owner;

    PatientSearchItemClickListener(PatientSearchByMobileTask task) {
        this.owner = task;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // position indexes patients directly, so the list must show patients in the same order
        // with no header rows.
        owner.activity.taskHelper = owner.activity.patients.get(position);
        owner.activity.asterId = owner.activity.taskHelper.value;
        try {
            d_2 p = new d_2(owner.activity);
            p.x(100);
            p.v(owner.activity.getResources().getColor(R.color.background_color));
            p.A(Color.parseColor("#134D92"));
            p.u(0.0F);
            p.z(15);
            p.y(owner.activity.getResources().getColor(R.color.background_color));

            owner.activity.progressDialog = p.w();
            owner.activity.progressDialog.show();
            // asterId is URL-encoded; the name, doctor and location parameters are fixed in the
            // query.
            Log.d("URL", owner.activity.serviceUrl + "ptSearchDetails?Asterid=" + URLEncoder.encode(owner.activity.asterId, "UTF-8") + "&ptName=&Drid=0&Locid=1");
            new SearchPatientsTask(owner.activity).execute(new String[]{owner.activity.serviceUrl + "ptSearchDetails?Asterid=" + URLEncoder.encode(owner.activity.asterId, "UTF-8") + "&ptName=&Drid=0&Locid=1"});
        } catch (UnsupportedEncodingException e) {
            Log.d("Exception", String.valueOf(e));
        }
    }
}
