/*
 * Returns, from its interface method a, the H field of the held chart's D() result, ignoring the
 * data set and provider arguments it is given.
 */
package com.zenrira.Mis;

import com.github.mikephil.charting.charts.LineChart;

class ChartFillFormatter implements d.b.a.a.d.d_2 {
    final LineChart chart;

    @Override
    public float a(d.b.a.a.f.b.e dataSet, d.b.a.a.f.a.c_2 dataProvider) {
        return chart.D().H;
    }

    ChartFillFormatter(Mis_graphStatistics activity, LineChart chart) {
        this.chart = chart;
    }
}
