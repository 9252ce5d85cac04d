/*
 * Caches a count row's three text views, stored as the row's tag.
 */
package com.zenrira.Mis;

import android.widget.TextView;

public class FirstCountViewHolder {
    public TextView name;
    public TextView bedNo;
    public TextView status;
}
