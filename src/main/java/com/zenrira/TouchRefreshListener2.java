package com.zenrira;

import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;

class TouchRefreshListener2 implements View.OnTouchListener {
        final IP_DiagnosisActivity activity;

        TouchRefreshListener2(IP_DiagnosisActivity activity_DiagnosisActivity) {
                this.activity = activity_DiagnosisActivity;
        }

        /**
         * Returning false leaves the touch unconsumed, so the spinner still opens. The adapter is
         * refreshed so its rows redraw with hasDiagnosis now true.
         */
        public boolean onTouch(View v, MotionEvent event) {
                this.activity.hasDiagnosis = true;
                ((BaseAdapter) this.activity.conditionAdapter).notifyDataSetChanged();
                return false;
        }
}
