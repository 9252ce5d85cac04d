/*
 * Groups a label TextView and a value TextView so they can be passed and kept as one object.
 */
package com.zenrira;

import android.widget.TextView;

public class TextViewHolder2 {
    public TextView labelView;
    public TextView valueView;
}
