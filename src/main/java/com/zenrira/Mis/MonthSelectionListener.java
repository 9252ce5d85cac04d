/*
 * Records the chosen spinner month on the activity for the monthly report request.
 */
package com.zenrira.Mis;

import android.view.View;
import android.widget.AdapterView;

class MonthSelectionListener implements AdapterView.OnItemSelectedListener{
    final Mis_graphStatistics statistics;

    MonthSelectionListener(Mis_graphStatistics statistics){
        this.statistics = statistics;
    }

    @Override
    public void onItemSelected(AdapterView parent, View view, int position, long id)
    {
        // Positions are zero-based, so position 0 is stored as "1" and position 11 as "12".
        statistics.selectedMonth = String.valueOf(1 + position);
    }

    @Override
    public void onNothingSelected(AdapterView parent) {}
}
