/*
 * Plain holder of four TextView references, filled and read by its callers.
 */
package com.zenrira;

import android.widget.TextView;

public class TextViewHolder {
   public TextView uhidView;
   public TextView mobileView;
   public TextView nameView;
   public TextView timeView;
}
