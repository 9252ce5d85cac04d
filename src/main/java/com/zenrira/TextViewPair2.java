/*
 * Holds two TextView references as public fields and nothing else.
 */
package com.zenrira;

import android.widget.TextView;

public class TextViewPair2 {
    public TextView firstView;
    public TextView secondView;

    public TextViewPair2() {

    }
}
