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
			activity.unusedText1=ViewUtils.textOf(activity.heightField) ;
			activity.unusedText2=ViewUtils.textOf(activity.weightField);
			if(activity.unusedText1!=null&&!"".equals(activity.unusedText1)&&activity.unusedText2!=null&&!"".equals(activity.unusedText2))
			{

				try
				{
					activity.unusedFloat1=Float.parseFloat(activity.unusedText1)/100;
					activity.weightKg=Float.parseFloat(activity.unusedText2);
				}
				catch(NumberFormatException e)
				{
					return;
				}
				if(activity.unusedFloat1==0)
				{
					return;
				}
				activity.spinnerPosition=(int)(activity.weightKg/(activity.unusedFloat1*activity.unusedFloat1));
				activity.extraView1.setText(String.valueOf(activity.spinnerPosition));

				if(activity.spinnerPosition<=20)
				{
					activity.extraView2.setText("(Under Weight)");
				}
				else if(activity.spinnerPosition>20&&activity.spinnerPosition<=25)
				{
					activity.extraView2.setText("(Normal Weight)");
				}
				else if(activity.spinnerPosition>25&&activity.spinnerPosition<=30)
				{
					activity.extraView2.setText("(Over Weight)");
				}
				else if(activity.spinnerPosition>30)
				{
					activity.extraView2.setText("(Obese)");
				}
			}
		}

	}

}
