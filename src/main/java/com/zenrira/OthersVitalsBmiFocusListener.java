/*
 * When the watched view loses focus, reads heightField in centimetres and weightField in kilograms
 * from Others_VitalsActivity and stores the parsed values and the whole-number BMI on the
 * activity. It shows the BMI in tvBMI and its band in tvBMIRange. Empty or non-numeric input
 * returns before anything is shown.
 */
package com.zenrira;

import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.widget.TextView;

import common.util.text.builder.ViewUtils;

class OthersVitalsBmiFocusListener implements OnFocusChangeListener
{

	final Others_VitalsActivity activity;
	OthersVitalsBmiFocusListener(Others_VitalsActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onFocusChange(View arg0, boolean hasFocus) 
	{
		if(!hasFocus)
		{
			activity.bmiView =(TextView)activity.findViewById(R.id.tvBMI);
			activity.bmiRangeView =(TextView)activity.findViewById(R.id.tvBMIRange);
			activity.heightInput=ViewUtils.textOf(activity.heightField) ;
			activity.weightInput=ViewUtils.textOf(activity.weightField);
			if(activity.heightInput!=null&&!"".equals(activity.heightInput)&&activity.weightInput!=null&&!"".equals(activity.weightInput))
			{

				try
				{
					activity.heightMeters=Float.parseFloat(activity.heightInput)/100;
					activity.weightKg=Float.parseFloat(activity.weightInput);
				}
				catch(NumberFormatException e)
				{
					return;
				}
				// Without this check a zero height divides to Infinity, and the int cast would
				// show Integer.MAX_VALUE as Obese.
				if(activity.heightMeters==0)
				{
					return;
				}
				activity.bmiValue=(int)(activity.weightKg/(activity.heightMeters*activity.heightMeters));
				activity.bmiView.setText(String.valueOf(activity.bmiValue));

				// Bands apply to the truncated value: up to 20 under, 21 to 25 normal, 26 to 30
				// over and above 30 obese. For example 160 cm and 80 kg give 80 / 2.56 = 31.25,
				// shown as 31, Obese.
				if(activity.bmiValue<=20)
				{
					activity.bmiRangeView.setText("(Under Weight)");
				}
				else if(activity.bmiValue>20&&activity.bmiValue<=25)
				{
					activity.bmiRangeView.setText("(Normal Weight)");
				}
				else if(activity.bmiValue>25&&activity.bmiValue<=30)
				{
					activity.bmiRangeView.setText("(Over Weight)");
				}
				else if(activity.bmiValue>30)
				{
					activity.bmiRangeView.setText("(Obese)");
				}
			}
		}

	}

}
