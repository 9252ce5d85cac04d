package com.zenrira;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Keeps the text views and container of one list row together.
 */
public class ViewHolder3 {

    public TextView dateText;
    public TextView nameText;
    public TextView ageText;
    public TextView genderText;
    public TextView uhidText;
    public TextView bedText;
    LinearLayout container;
}
