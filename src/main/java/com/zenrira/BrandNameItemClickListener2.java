package com.zenrira;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

class BrandNameItemClickListener2 implements  AdapterView.OnItemClickListener {

final IP_DrugPrescriptionActivity activity;

BrandNameItemClickListener2(IP_DrugPrescriptionActivity act) {
this.activity = act;
}

@Override
public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

activity.selectedBrandName = String.valueOf(activity.drugSearch.getText());

Log.d("BrandName",activity.selectedBrandName);

// Only the entry whose name equals the text sets genericView. With no '|', indexOf gives
// -1 and the whole entry is shown.
for(String s : (List<String>) activity.drugItems){

if (s.equals(activity.selectedBrandName) || s.startsWith(activity.selectedBrandName + "|"))
{
String sub = s.substring(s.indexOf("|")+1);
Log.d("SubString",sub);
activity.genericView.setText(sub);
}
}
}
}
