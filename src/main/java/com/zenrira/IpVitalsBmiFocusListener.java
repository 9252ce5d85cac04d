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
			activity.temperatureView =(TextView)activity.findViewById(R.id.tvBMI);
			activity.pulseView =(TextView)activity.findViewById(R.id.tvBMIRange);
			activity.drCode=ViewUtils.textOf(activity.height) ;
			activity.encounterDate=ViewUtils.textOf(activity.weight);
			if(activity.drCode!=null&&!"".equals(activity.drCode)&&activity.encounterDate!=null&&!"".equals(activity.encounterDate))
			{

				try
				{
					activity.weightKg=Float.parseFloat(activity.drCode)/100;
					activity.heightCm=Float.parseFloat(activity.encounterDate);
				}
				catch(NumberFormatException e)
				{
					return;
				}
				if(activity.weightKg==0)
				{
					return;
				}
				activity.painScore=(int)(activity.heightCm/(activity.weightKg*activity.weightKg));
				activity.temperatureView.setText(String.valueOf(activity.painScore));

				if(activity.painScore<=20)
				{
					activity.pulseView.setText("(Under Weight)");
				}
				else if(activity.painScore>20&&activity.painScore<=25)
				{
					activity.pulseView.setText("(Normal Weight)");
				}
				else if(activity.painScore>25&&activity.painScore<=30)
				{
					activity.pulseView.setText("(Over Weight)");
				}
				else if(activity.painScore>30)
				{
					activity.pulseView.setText("(Obese)");
				}
			}
		}

	}

}
