package com.zenrira;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Toast;

import common.util.text.builder.ViewUtils;

//ClickListener for submitting the referral request, on being clicked validates every inputfield, alert dialog appears up before final submission of the referral request
class ReferralSubmitListener implements View.OnClickListener {
    final Others_Uhid_ReferralRequestActivity activity;

    ReferralSubmitListener(Others_Uhid_ReferralRequestActivity activity) {
            this.activity=activity;
            }
    @Override
    public void onClick(View v) {
            activity.specialityText= ViewUtils.textOf(activity.specialtyInput);
            activity.doctorText= ViewUtils.textOf(activity.doctorInput);


            //Captures selected Radiobutton value
            activity.checkedTypeId= activity.typeGroup.getCheckedRadioButtonId();
            // -1 means no radio button is checked. referralType then keeps whatever value it
            // already held.
            if(activity.checkedTypeId!=-1) {
            Log.d("Test","0");
            RadioButton radioButton = activity.findViewById(activity.checkedTypeId);
            activity.referralType = radioButton.getText().toString();
            }
            activity.referralNote= ViewUtils.textOf(activity.reasonEditText);

            // All four values must be non-empty. isEmpty is called on each one, so none may be
            // null either.
            boolean isValid=(!activity.specialityText.isEmpty() && !activity.doctorText.isEmpty() && !activity.referralType.isEmpty() && !activity.referralNote.isEmpty()) ;
            if(isValid){
            // Nothing is sent from here. The YES listener receives this listener and acts on it,
            // and CANCEL goes to a separate listener.
            AlertDialog.Builder builder=new AlertDialog.Builder(activity);
            builder.setMessage("Do you want to proceed");
            builder.setPositiveButton("YES", new ReferralSaveClickListener2(this));
            builder.setNegativeButton("CANCEL",new DialogDismissListener3(this));
            builder.show();

            }
            else{
            Toast.makeText(activity,"Please enter the valid details",Toast.LENGTH_LONG).show();
            }

            }
            }
