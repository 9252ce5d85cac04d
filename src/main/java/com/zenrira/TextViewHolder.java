package com.zenrira;

import android.widget.TextView;

public class TextViewHolder {
   public TextView titleView;
   public TextView subtitleView;
   public TextView labelView;
   public TextView valueView;
}
