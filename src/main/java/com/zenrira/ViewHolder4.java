/*
 * Holds two text views, named for a name and a value.
 */
package com.zenrira;

import android.widget.TextView;

public class ViewHolder4 {
    public TextView nameView;
    public TextView valueView;
}
