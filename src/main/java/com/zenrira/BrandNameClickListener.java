/*
 * When a drug suggestion is picked, stores the autocomplete text as the brand name and fills the
 * generic view from selectedDrugs entries written as a name, a "|", then the text shown.
 */
package com.zenrira;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

class BrandNameClickListener implements AdapterView.OnItemClickListener {
	
	final Doctors_Uhid_IP_DrugPrescriptionActivity activity;

	BrandNameClickListener(
			Doctors_Uhid_IP_DrugPrescriptionActivity activity) {
		super();
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
    	activity.brandName = String.valueOf(this.activity.drugAutoComplete.getText());
    	Log.d("BrandName", activity.brandName);
    	// Only the entry whose name equals the brand name updates the generic name
    	for(String searchterm: (List<String>) activity.selectedDrugs)
	    {
	    	if(searchterm.equals(activity.brandName) || searchterm.startsWith(activity.brandName + "|")){
	    		// An entry equal to the brand name with no "|" gives indexOf -1, so substring(0)
	    		// shows the whole entry. With several matches, the last one wins.
	    		String temp = searchterm.substring(searchterm.indexOf("|")+1);
	    		Log.d("SubString", temp);
	    		activity.genericView.setText(temp);
	    	}
	    }
}


}
