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
			activity.extraView1 =(TextView)activity.findViewById(R.id.tvBMI);
			activity.extraView2 =(TextView)activity.findViewById(R.id.tvBMIRange);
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
				if(activity.heightMeters==0)
				{
					return;
				}
				activity.bmiValue=(int)(activity.weightKg/(activity.heightMeters*activity.heightMeters));
				activity.extraView1.setText(String.valueOf(activity.bmiValue));

				if(activity.bmiValue<=20)
				{
					activity.extraView2.setText("(Under Weight)");
				}
				else if(activity.bmiValue>20&&activity.bmiValue<=25)
				{
					activity.extraView2.setText("(Normal Weight)");
				}
				else if(activity.bmiValue>25&&activity.bmiValue<=30)
				{
					activity.extraView2.setText("(Over Weight)");
				}
				else if(activity.bmiValue>30)
				{
					activity.extraView2.setText("(Obese)");
				}
			}
		}

	}

}
