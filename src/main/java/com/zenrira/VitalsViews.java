package com.zenrira;

import android.widget.TextView;

/** Holder for a pair of text views. */
public class VitalsViews {
	public TextView bmi;
	public TextView bmiRange;
}
