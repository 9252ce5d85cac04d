package com.zenrira;

import android.widget.LinearLayout;
import android.widget.TextView;

/***********
 * CLASS ListRowHolder - This class hold the row object of ListView
 ******************
 *
 */
public class ListRowHolder {
/**
 * Public fields with no logic. Nothing in this class fills or checks them.
 */
public TextView titleView;
public TextView subtitleView;
public TextView footerView;
public LinearLayout rowLayout;
}
