/*
 * Plain holder for two TextView references, with public fields and no behaviour.
 */
package com.zenrira;

import android.widget.TextView;

public class TextViewPair {
    public TextView firstTextView;
    public TextView secondTextView;
}
