/*
 * Axis label callback that turns the value into an index and labels only the first and last
 * dateLabels entries.
 */
package com.zenrira.Mis;

class EndLabelFormatter extends d.b.a.a.d.e {
    final Mis_graphStatistics statistics;

    @Override
    public String a(float v, d.b.a.a.b.a_2 axisBase) {
        int idx = (int) v;
        if(idx < statistics.dateLabels.size()){
            // With five labels, indexes 0 and 4 get their text, while 1 to 3 and 5 or more get an
            // empty string.
            if(idx == 0 || idx == statistics.dateLabels.size()-1){
                return (String) statistics.dateLabels.get(idx);
            }
        }
        return "";
    }

    EndLabelFormatter(Mis_graphStatistics graphStatistics, MonthSelectionListener listener) {
        super();
        statistics = graphStatistics;
    }
}
