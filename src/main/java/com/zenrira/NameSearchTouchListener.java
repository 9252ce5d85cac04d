package com.zenrira;

import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;

//OnTouchListener for the search screen, if the user interacts with the view, the list is redrawn
class NameSearchTouchListener implements View.OnTouchListener {
final Doctors_NameSearch_IP_DiagnosisActivity activity;

        NameSearchTouchListener(Doctors_NameSearch_IP_DiagnosisActivity activity) {
            this.activity=activity;
            }

@Override
public boolean onTouch(View v, MotionEvent event) {

            //Sets the flag and redraws the list for every touch
            activity.flag=true;
            ((BaseAdapter)activity.groupAdapter).notifyDataSetChanged();
            // Returning false leaves the event unconsumed, so the view's own touch handling still
            // runs. The flag and redraw happen on every event, including moves.
            return false;
            }
            }
