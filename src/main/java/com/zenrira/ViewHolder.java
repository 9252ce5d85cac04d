/*
 * Carries two TextView references for one list row. Both stay null until a caller assigns them.
 */
package com.zenrira;

import android.widget.TextView;

public class ViewHolder
{

    public TextView firstText;
    public TextView secondText;

    public ViewHolder()
    {
    }
}
