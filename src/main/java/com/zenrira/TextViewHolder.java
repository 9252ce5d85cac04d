package com.zenrira;

import android.widget.TextView;

public class TextViewHolder {
   /**
    * Static, so shared by every instance, unlike the per-instance labelView and valueView.
    */
   public static TextView titleView;
   public static TextView subtitleView;
   public TextView labelView;
   public TextView valueView;
}
