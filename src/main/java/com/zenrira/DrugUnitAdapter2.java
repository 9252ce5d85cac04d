/*
 * Supplies a fixed list of drug dose units to a spinner on the drug prescription screen. The
 * closed spinner shows "[Select]" until the activity's drugSelected flag is set. The open
 * drop-down always lists every unit in checked rows, and the first entry is a disabled
 * placeholder.
 */
package com.zenrira;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

class DrugUnitAdapter2 extends BaseAdapter {
   private TextView textView = null;
   private String[] units = new String[]{"[Select]", "Ampule", "Capsule(s)", "Drop", "Drop/minute", "Gargle", "gm", "International", "Units/ml/hour", "IU", "IU/hr", "Locally Apply", "mcg", "mcg/hr", "mcg/kg/minute", "mEq", "mg", "mg/hr", "mg/kg/hour", "ml", "ml/hr.", "ml/minute", "Nos", "Puff", "Spray", "Table-spoon(s)", "Tablet(s)", "Tea-spoon(s)", "Units", "Units/hour", "Units/minute"};
   /**
    * Must equal units.length, which is 31 entries; a larger value would make getItem and the view
    * methods index past the array.
    */
   private int count = 31;
   final Doctors_NameSearch_IP_DrugPrescriptionActivity activity;

   DrugUnitAdapter2(Doctors_NameSearch_IP_DrugPrescriptionActivity activity) {
      this.activity = activity;
   }

   public int getCount() {
      return this.count;
   }

   public View getDropDownView(int position, View convertView, ViewGroup parent) {
      View view = convertView;
      if(convertView == null) {
         LayoutInflater inflater = this.activity.layoutInflater;
         int layout = android.R.layout.simple_list_item_checked;
         view = inflater.inflate(layout, (ViewGroup)null);
      }

      TextView text = (TextView)view.findViewById(android.R.id.text1);
      // The textView field is overwritten by each call, so it refers only to the row bound most
      // recently.
      this.textView = text;
      text.setText(this.units[position]);
      this.textView.setTextColor(Color.parseColor("#000000"));
      this.textView.setBackgroundColor(Color.parseColor("#00A774"));
      return view;
   }

   public Object getItem(int position) {
      return this.units[position];
   }

   public long getItemId(int position) {
      return (long)position;
   }

   public View getView(int position, View convertView, ViewGroup parent) {
      View view = convertView;
      if(convertView == null) {
         view = this.activity.layoutInflater.inflate(R.layout.spinnerlayout, (ViewGroup)null);
      }

      TextView text = (TextView)view.findViewById(R.id.txt);
      this.textView = text;
      // Before a drug is chosen, the closed spinner hides the selected unit; for example, position
      // 16 ("mg") still displays "[Select]".
      if(!this.activity.drugSelected) {
         text.setText("[Select]");
         return view;
      } else {
         this.textView.setText(this.units[position]);
         return view;
      }
   }

   public boolean isEnabled(int position) {
      boolean enabled;
      // Position 0 is the "[Select]" placeholder, so it cannot be picked from the drop-down.
      if(position == 0) {
         enabled = false;
      } else {
         enabled = true;
      }

      return enabled;
   }
}
