/*
 * Plain pair of TextView references, one for a label and one for its value.
 */
package com.zenrira;

import android.widget.TextView;

public class LabelViewHolder {
   public TextView labelView;
   public TextView valueView;
}
