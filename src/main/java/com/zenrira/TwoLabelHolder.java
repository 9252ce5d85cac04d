/*
 * Holds references to two TextViews, a title view and a subtitle view.
 */
package com.zenrira;

import android.widget.TextView;

public class TwoLabelHolder
{
	public TextView titleView;
	public TextView subtitleView;
}
