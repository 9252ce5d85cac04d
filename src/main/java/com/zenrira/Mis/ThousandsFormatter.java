/*
 * Axis label callback that shows whole thousands with a K suffix; for example, 2500 becomes "2K"
 * and 999 becomes "0K".
 */
package com.zenrira.Mis;

class ThousandsFormatter extends d.b.a.a.d.e {
    @Override
    public String a(float v, d.b.a.a.b.a_2 axisBase) {
        int k = (int)(v / 1000);
        return String.valueOf(k)+"K";
    }

    ThousandsFormatter(Mis_graphStatistics graphStatistics, MonthSelectionListener listener) {
        super();
    }
}
