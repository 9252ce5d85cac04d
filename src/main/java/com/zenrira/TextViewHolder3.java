/*
 * Plain holder for two public TextView references, primaryText and secondaryText.
 */
package com.zenrira;

import android.widget.TextView;

public class TextViewHolder3
{

    public TextView primaryText;
    public TextView secondaryText;

    public TextViewHolder3()
    {
        super();
    }
}
