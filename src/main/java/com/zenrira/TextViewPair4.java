/*
 * Plain holder that groups two TextView references as public fields.
 */
package com.zenrira;

import android.widget.TextView;

public class TextViewPair4
{
    public TextView firstText, secondText;
}
