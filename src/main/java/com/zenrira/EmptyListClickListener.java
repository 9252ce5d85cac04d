/*
 * Item-click handler that ignores which row was tapped and shows a long "No Patients" toast, using
 * the application context of the activity held by the given list task.
 */
package com.zenrira;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

class EmptyListClickListener implements AdapterView.OnItemClickListener { 

	final IpPatientListTask2 parent;
	
    EmptyListClickListener(IpPatientListTask2 loader) { 

     this.parent=loader;
        
    }

    public void onItemClick(AdapterView<?> parent, final View viewClicked, 
                              int position, long id) { 
          CharSequence str ="No Patients";
	  	  int duration = Toast.LENGTH_LONG; 
	  	  Toast.makeText(this.parent.activity.getApplicationContext(), str, duration).show();
    } 
}
