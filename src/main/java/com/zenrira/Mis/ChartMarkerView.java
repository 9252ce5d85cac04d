/*
 * Puts a formatted value plus a label taken from the labels list into the tvContent text view,
 * using the entry's d() result as the list index, and then passes the call on to the superclass.
 */
package com.zenrira.Mis;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.zenrira.R;

import java.util.ArrayList;

@SuppressLint("ViewConstructor")
public class ChartMarkerView extends d.b.a.a.b.m {


    @SuppressLint("SetTextI18n")
    @Override
    @SuppressWarnings("deprecation")
    public void c(d.b.a.a.c.g e, d.b.a.a.e.b_2 highlight) {

        if (e instanceof d.b.a.a.c.c_2) {

            d.b.a.a.c.c_2 ce = (d.b.a.a.c.c_2) e;
            float value = ce.d();

            // labels.get throws IndexOutOfBoundsException when (int) e.d() is outside the list;
            // for example, index 5 fails with five labels.
            contentText.setText(d.b.a.a.i.g.g(0, 0,true) + " " + labels.get((int) e.d()));
        } else {

            contentText.setText(d.b.a.a.i.g.g(e.c(), 0,true) + " " + labels.get((int) e.d()));
        }

        super.c(e, highlight);
    }

    /**
     * The constructor replaces this with the caller's list by reference, so later changes to that
     * list show up here.
     */
    ArrayList labels = new ArrayList<>();
    /**
     * Field initializers run after super(context, layoutResource) returns, so findViewById
     * searches whatever that call set up.
     */
    private final TextView contentText = findViewById(R.id.tvContent);


    public ChartMarkerView(Context context, int layoutResource, ArrayList label) {
        super(context, layoutResource);
        labels = label;
    }

    @Override
    public d.b.a.a.i.c_2 b() {
        // The offset is minus half the width and minus the full height; a 200 by 80 view gives
        // (-100, -80).
        return new d.b.a.a.i.c_2(-(getWidth() / 2), -getHeight());
    }
}
