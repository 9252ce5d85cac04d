/*
 * Records the chosen spinner year on the activity for the monthly and yearly report requests.
 */
package com.zenrira.Mis;

import android.view.View;
import android.widget.AdapterView;

class YearSelectionListener implements AdapterView.OnItemSelectedListener{
    final Mis_graphStatistics statistics;

    YearSelectionListener(Mis_graphStatistics statistics){
        this.statistics = statistics;
    }

    @Override
    public void onItemSelected(AdapterView parent, View view, int position, long id)
    {
        // years must list its entries in spinner order, and each entry must be a String, or the
        // cast throws ClassCastException.
        statistics.selectedYear = (String) statistics.years.get(position);
    }

    @Override
    public void onNothingSelected(AdapterView parent) {}
}
