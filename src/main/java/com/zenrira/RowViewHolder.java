/*
 * Plain holder for one row's public TextView, EditText and ImageButton references, all set by
 * callers.
 */
package com.zenrira;

import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

public class RowViewHolder {

    public TextView label;

    public EditText input;

    public ImageButton button;

	public RowViewHolder() {
		super();
	}
}
