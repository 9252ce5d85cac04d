/*
 * Caches a patient row's five text views, stored as the row's tag.
 */
package com.zenrira.Mis;

import android.widget.TextView;

public class PatientViewHolder {
    public TextView name;
    public TextView ward;
    public TextView uhid;
    public TextView bedNo;
    public TextView doctor;
}
