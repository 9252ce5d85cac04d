/*
 * Click handler that asks MisPatientDischargeData.showDialog to open its dialog for the screen
 * given at construction.
 */
package com.zenrira.Mis;

import android.view.View;

class DischargeRefreshListener2 implements View.OnClickListener{
	final MisPatientDischargeData screen;
	
	DischargeRefreshListener2(MisPatientDischargeData screen){
		this.screen = screen;
	}

	@Override
	public void onClick(View arg0) {
		MisPatientDischargeData.showDialog(screen);		
	}
	
	

}
