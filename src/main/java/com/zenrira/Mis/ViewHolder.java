/*
 * Holds a row's child views in its tag so that reused rows skip findViewById lookups.
 */
package com.zenrira.Mis;

import android.widget.CheckBox;
import android.widget.TextView;

public class ViewHolder {

    public TextView timeText;
    public TextView statusText;
    public CheckBox checkBox;
    public TextView countText;



}
