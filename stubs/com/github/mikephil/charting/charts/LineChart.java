// Stand-in for the charting library's LineChart (JitPack only): keeps its data, marker and axes; draws no curve.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import d.b.a.a.b.a_2;
import d.b.a.a.b.m;
import d.b.a.a.b.o;
import d.b.a.a.b.r;
import d.b.a.a.c.h;
import d.b.a.a.g.c_2;

public class LineChart extends View {
    public h data;
    public m marker;
    public c_2 listener;
    final o xAxis = new o();
    final r leftAxis = new r();
    final a_2 f = new a_2(), n = new a_2(), e = new a_2();

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void c() {
        data = null;
        invalidate();
    }

    /**
     * The boolean methods below and w() keep nothing here, whereas the library's chart stores such
     * settings and uses them when it draws.
     */
    public void w() {
    }

    public void A(boolean enabled) {
    }

    public void Z(boolean enabled) {
    }

    public void Y(boolean enabled) {
    }

    public void b0(boolean enabled) {
    }

    public void a0(boolean enabled) {
    }

    public void z(c_2 listener) {
        this.listener = listener;
    }

    public void x(h data) {
        this.data = data;
        invalidate();
    }

    public void y(m marker) {
        this.marker = marker;
    }

    public o q() {
        return xAxis;
    }

    public r D() {
        return leftAxis;
    }

    public a_2 f() {
        return f;
    }

    public a_2 n() {
        return n;
    }

    public a_2 E() {
        return e;
    }
}
