/*
 * Groups references to one row's layout and its six text views for gender, name, visit type, time,
 * age and uhid.
 */
package com.zenrira;

import android.widget.LinearLayout;
import android.widget.TextView;

public class ViewHolder2 {
    public TextView genderText;
    public TextView nameText;
    public TextView visitTypeText;
    public TextView timeText;
    public LinearLayout rowLayout;
    public TextView ageText;
    public TextView uhidText;
}
