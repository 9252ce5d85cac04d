/*
 * Orders YearlyValue objects by ascending month number; the constructor argument is ignored.
 */
package com.zenrira.Mis;

import java.util.Comparator;

class MonthComparator implements Comparator{

    @Override
    public int compare(Object a, Object b) {
        return ((YearlyValue) a).month-((YearlyValue) b).month;
    }

    MonthComparator(Mis_graphStatistics graphStatistics) {
        super();
    }
}
