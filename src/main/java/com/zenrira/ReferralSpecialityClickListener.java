/*
 * When a speciality is clicked in a list, records the matching value on
 * `OPMgmt_ReferralRequestActivity` and starts `SpecDoctorsTask` to load that speciality's doctors.
 * It then attaches a suggestion adapter over `doctorList` to `doctorView`.
 */
package com.zenrira;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class ReferralSpecialityClickListener implements AdapterView.OnItemClickListener {	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// The clicked label is mapped back to its `ValueHolder2` by its index in `specialityList`,
		// so that list and `specialityValues` must stay index-aligned. A duplicate label resolves
		// to its first occurrence.
		activity.selectedSpeciality = (ValueHolder2) activity.specialityValues.get(activity.specialityList.indexOf(parent.getItemAtPosition(position)));
		activity.selectedSpecialityId = activity.selectedSpeciality.value;
		try 
		{
		String url = activity.baseUrl + "SpecialityDoctorsLis?SpecId=" + URLEncoder.encode(activity.selectedSpecialityId, "UTF-8");
		
			new SpecDoctorsTask(activity).execute(url);
			
			
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// The adapter is built right away, while `SpecDoctorsTask` is still running in the
		// background.
		ArrayAdapter<String> doctorAdapter = new ArrayAdapter<String>(activity,
				android.R.layout.simple_dropdown_item_1line, activity.doctorList);
		// Suggestions appear once two characters are typed.
		activity.doctorView.setThreshold(2);
		activity.doctorView.setAdapter(doctorAdapter);
		activity.doctorView.setOnClickListener(new DropDownClickListener9(this));

	}

	ReferralSpecialityClickListener(OPMgmt_ReferralRequestActivity parent) {
		activity = parent;
	}

	final OPMgmt_ReferralRequestActivity activity;
}
