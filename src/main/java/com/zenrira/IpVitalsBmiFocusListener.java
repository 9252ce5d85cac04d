/*
 * When the watched view loses focus, reads height in centimetres and weight in kilograms from
 * IP_VitalsActivity and stores the parsed values and the whole-number BMI on the activity. It then
 * shows the BMI in tvBMI and its weight band in tvBMIRange. Blank or unparsable input leaves both
 * views as they were.
 */
package com.zenrira;

import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.widget.TextView;

import common.util.text.builder.ViewUtils;

class IpVitalsBmiFocusListener implements OnFocusChangeListener
{

	final IP_VitalsActivity activity;
	IpVitalsBmiFocusListener(IP_VitalsActivity activity)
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
			activity.heightText=ViewUtils.textOf(activity.height) ;
			activity.weightText=ViewUtils.textOf(activity.weight);
			if(activity.heightText!=null&&!"".equals(activity.heightText)&&activity.weightText!=null&&!"".equals(activity.weightText))
			{

				try
				{
					activity.heightMetres=Float.parseFloat(activity.heightText)/100;
					activity.weightKg=Float.parseFloat(activity.weightText);
				}
				catch(NumberFormatException e)
				{
					return;
				}
				// A zero height would make the float division give Infinity, and the int cast
				// would turn that into Integer.MAX_VALUE.
				if(activity.heightMetres==0)
				{
					return;
				}
				// The cast truncates: 170 cm and 65 kg give 65 / 2.89 = 22.49, shown as 22 with
				// the Normal band. A value of 25.9 becomes 25 and still counts as Normal.
				activity.bmi=(int)(activity.weightKg/(activity.heightMetres*activity.heightMetres));
				activity.bmiView.setText(String.valueOf(activity.bmi));

				if(activity.bmi<=20)
				{
					activity.bmiRangeView.setText("(Under Weight)");
				}
				else if(activity.bmi>20&&activity.bmi<=25)
				{
					activity.bmiRangeView.setText("(Normal Weight)");
				}
				else if(activity.bmi>25&&activity.bmi<=30)
				{
					activity.bmiRangeView.setText("(Over Weight)");
				}
				else if(activity.bmi>30)
				{
					activity.bmiRangeView.setText("(Obese)");
				}
			}
		}

	}

}
