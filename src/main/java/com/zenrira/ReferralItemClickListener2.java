/*
 * Item-click handler for the referral list built by ReferralListingTask. It takes the tapped
 * referral from the listing activity's notesList and stores it as notesItem. It then opens
 * ReplyToReferralActivity with the referral's five values plus the doctor, patient and encounter
 * details, slides the new screen in from the right and finishes the listing.
 */
package com.zenrira;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ReferralItemClickListener2 implements AdapterView.OnItemClickListener
{
	final ReferralListingTask referralListingTask;
	
	@Override
	public void onItemClick(AdapterView<?> essentialSearchResultList,
			View essentialSearchItem, int itemPosition, long itemId)
	{
		Intent myIntent = new Intent(referralListingTask.listing.getApplicationContext(), ReplyToReferralActivity.class);
		// The click position indexes notesList directly, so the list rows must be in the same
		// order as notesList. Every entry must be a ValueHolder3 for the cast to succeed.
		referralListingTask.listing.notesItem = (ValueHolder3) referralListingTask.listing.notesList.get(itemPosition);
		myIntent.putExtra("ReferralID", referralListingTask.listing.notesItem.value1);
		myIntent.putExtra("ReferralDate", referralListingTask.listing.notesItem.value2);
		myIntent.putExtra("ReferredBy", referralListingTask.listing.notesItem.value3);
		myIntent.putExtra("ReferralNote", referralListingTask.listing.notesItem.value4);
		myIntent.putExtra("DoctorRemark", referralListingTask.listing.notesItem.value5);
		myIntent.putExtra("Employee_ID", referralListingTask.listing.employeeId);
		myIntent.putExtra("FirstName", referralListingTask.listing.firstName);
		myIntent.putExtra("DoctorID", referralListingTask.listing.doctorId);
		myIntent.putExtra("UserID", referralListingTask.listing.userId);
		myIntent.putExtra("Patient_Name", referralListingTask.listing.patientName);
		myIntent.putExtra("Age", referralListingTask.listing.age);
		myIntent.putExtra("Gender", referralListingTask.listing.gender);
		myIntent.putExtra("Uhid", referralListingTask.listing.uhid);
		myIntent.putExtra("Bed_No", referralListingTask.listing.bedNo);
		myIntent.putExtra("EncNo", referralListingTask.listing.encNo);
		myIntent.putExtra("EncId", referralListingTask.listing.encId);
		myIntent.putExtra("AppUserID", referralListingTask.listing.appUserId);
		myIntent.putExtra("Mobile", referralListingTask.listing.mobile);
		// DoctorSpecID and SpecDr carry the specialist details alongside the usual patient and
		// encounter extras.
		myIntent.putExtra("DoctorSpecID", referralListingTask.listing.doctorSpecId);
		myIntent.putExtra("SpecDr", referralListingTask.listing.specDr);
		referralListingTask.listing.startActivity(myIntent);
		// The animation pair is applied to the transition that startActivity just began, so this
		// call has to follow it.
		referralListingTask.listing.overridePendingTransition(R.anim.slid_from_right,R.anim.slid_to_left);
		referralListingTask.listing.finish();
	}
	
	ReferralItemClickListener2(ReferralListingTask fetchTask)
	{
		referralListingTask = fetchTask;
	}
}
