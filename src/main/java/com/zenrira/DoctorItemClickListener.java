/*
 * When a doctor is picked from the autocomplete, copies its text into department and looks up the
 * matching entry in the activity's resultList to set doctorSearchText.
 */
package com.zenrira;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import java.util.List;

class DoctorItemClickListener implements OnItemClickListener
{
	final Doctors_SearchPatients patients;
	DoctorItemClickListener(Doctors_SearchPatients patients)
	{
		this.patients=patients;
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View arg1, int arg2, long arg3) {
		patients.department = String.valueOf(patients.autoDoctor.getText());

		for (String s: (List<String>) patients.resultList)
		{
			// Entries have the form "name|id": for the text "Cardio" the entry "Cardio|17" gives
			// "17". An exact match with no "|" gives the whole entry, because indexOf returns -1.
			// With no match, doctorSearchText keeps its earlier value.
			if(s.equals(patients.department) || s.startsWith(patients.department + "|"))
			{
				patients.doctorSearchText=s.substring(s.indexOf("|")+1);
				Log.d("SubString", patients.doctorSearchText);
				break;
			}
		}
		Log.d("Doctorid", patients.doctorSearchText);
		Log.d("Doctorname", patients.department);

	}
}
