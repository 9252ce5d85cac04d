package com.zenrira;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

class DrugBrandItemClickListener  implements AdapterView.OnItemClickListener{
	final Doctors_NameSearch_IP_DrugPrescriptionActivity activity;
	DrugBrandItemClickListener(Doctors_NameSearch_IP_DrugPrescriptionActivity activity){
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.pendingDrug = String.valueOf(activity.drugAutoComplete.getText());
		Log.d("BrandName",activity.pendingDrug);
		// The brand entry whose name equals the selected text updates the generic field.
		for(String cmp : (List<String>) activity.itemList) {
			// An entry without "|" gives indexOf -1, so substring(0) shows the whole entry.
			if (cmp.equals(activity.pendingDrug) || cmp.startsWith(activity.pendingDrug + "|")) {
				// The text after the "|" separator is shown in the generic field
				String patientStayId = cmp.substring(cmp.indexOf("|") + 1);
				Log.d("SubString", patientStayId);
				activity.genericView.setText(patientStayId);
				break;
			}
		}
	}
}
