package com.zenrira;

import android.widget.TextView;

/**
 * Keeps the text views of one patient row together.
 */
public class PatientViewHolder {
    public TextView name, uhid, gender, age, bedNo, doctorName, date;
}
