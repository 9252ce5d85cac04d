/*
 * Holds one MISData row for YearlyStatisticsTask: the year and value as strings, and the month as
 * an int that MonthComparator sorts on.
 */
package com.zenrira.Mis;

public class YearlyValue {
    String year;
    String data;
    int month;



    public YearlyValue(Mis_graphStatistics graphStatistics, String year, String data, int month) {
        super();
        this.year = year;
        this.data = data;
        this.month = month;
    }

    @Override
    public String toString() {
        return "Yearlyvalues{" +
                "year='" + year + '\'' +
                ", data='" + data + '\'' +
                ", month=" + month +
                '}';
    }
}
