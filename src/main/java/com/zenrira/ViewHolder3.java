/*
 * Holds one list row's six text views and its container layout.
 */
package com.zenrira;

import android.widget.LinearLayout;
import android.widget.TextView;

public class ViewHolder3 {

    public TextView ageText;
    public TextView nameText;
    public TextView uhidText;
    public TextView genderText;
    public TextView bedNoText;
    public TextView doctorText;
    LinearLayout container;
}
