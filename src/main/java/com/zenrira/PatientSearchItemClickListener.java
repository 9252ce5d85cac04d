/*
 * Responds to a tap on a search result row. It stores the chosen StringPair and its value on the
 * owning task's activity, shows a styled progress spinner, then starts SearchPatientsTask for the
 * ptSearchDetails URL. The selection and dialog are kept on the activity rather than locally.
 */
package com.zenrira;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import app.progress.SpinnerBuilder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class PatientSearchItemClickListener implements AdapterView.OnItemClickListener {

    final PatientSearchByMobileTask owner;

    PatientSearchItemClickListener(PatientSearchByMobileTask task) {
        this.owner = task;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // position indexes patients directly, so that list must hold StringPair entries in the
        // same order as the displayed rows.
        owner.activity.taskHelper = (StringPair) owner.activity.patients.get(position);
        owner.activity.asterId = owner.activity.taskHelper.value;
        try {
            SpinnerBuilder p = new SpinnerBuilder(owner.activity);
            // Styles the progress spinner with a direction, track and colour gradient, a
            // transparent track and a stroke width of 15.
            p.setDirection(100);
            p.setTrackColor(owner.activity.getResources().getColor(R.color.background_color));
            p.setStartColor(Color.parseColor("#134D92"));
            p.setTrackAlpha(0.0F);
            p.setStrokeWidth(15);
            p.setEndColor(owner.activity.getResources().getColor(R.color.background_color));

            // Kept on the activity instead of a local variable, so the dialog stays reachable
            // after this method returns.
            owner.activity.progressDialog = p.build();
            owner.activity.progressDialog.show();
            // asterId is UTF-8 URL-encoded, so "A B" is sent as "A+B". The other parameters are
            // fixed: an empty ptName, Drid=0 and Locid=1.
            Log.d("URL", owner.activity.serviceUrl + "ptSearchDetails?Asterid=" + URLEncoder.encode(owner.activity.asterId, "UTF-8") + "&ptName=&Drid=0&Locid=1");
            new SearchPatientsTask(owner.activity).execute(new String[]{owner.activity.serviceUrl + "ptSearchDetails?Asterid=" + URLEncoder.encode(owner.activity.asterId, "UTF-8") + "&ptName=&Drid=0&Locid=1"});
        } catch (UnsupportedEncodingException e) {
            Log.d("Exception", String.valueOf(e));
        }
    }
}
