/*
 * Plain holder for two TextView references, a title and a value.
 */
package com.zenrira;

import android.widget.TextView;

public class PainScaleViewHolder {
    public TextView titleView;
    public TextView valueView;
}
