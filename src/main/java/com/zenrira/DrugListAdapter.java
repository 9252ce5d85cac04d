/*
 * Backs a list of drugs, each a StringPair2 whose first value is shown as a label and whose second
 * fills an editable field, with a delete button per row. An empty list instead draws one
 * placeholder row reading "No Medicines" and hides its field and button and the prescription
 * screen's static save button. Rows are recycled through a RowViewHolder stored in each view's
 * tag.
 */
package com.zenrira;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.ArrayList;

public class DrugListAdapter extends BaseAdapter {
   /**
    * Static, so every instance shares it and each constructor reassigns it; getView needs one
    * adapter to have been constructed first.
    */
   private static LayoutInflater inflater = null;
   /**
    * Overwritten with each row bound in getView, so it holds the most recently drawn row, not a
    * user choice.
    */
   StringPair2 selectedDrug = null;
   Activity activity;
   ArrayList drugs;

   public CharSequence[] getAutofillOptions() {
      return new CharSequence[0];
   }

   public int getCount() {
      // Never less than 1, so the placeholder row is drawn: size 0 gives 1 and size 3 gives 3.
      return (int)(this.drugs.size() > 0 ? (long)this.drugs.size() : 1L);
   }

   public Object getItem(int position) {
      // Returns the position itself, not the drug at that position.
      return position;
   }

   public long getItemId(int position) {
      return (long)position;
   }

   public View getView(int position, View convertView, ViewGroup parent) {
      RowViewHolder holder;
      if (convertView == null) {
         convertView = inflater.inflate(R.layout.druglist,parent, false);
         Log.d("Test","0");
         holder = new RowViewHolder();
         holder.label = (TextView)convertView.findViewById(R.id.tvDrug);
         holder.input = (EditText)convertView.findViewById(R.id.tvList);
         holder.button = (ImageButton)convertView.findViewById(R.id.deletebtn);
         convertView.setTag(holder);
      } else {
         holder = (RowViewHolder)convertView.getTag();
         Log.d("Test","1");
      }

      //Add data to rows
      if (this.drugs.size() == 0) {
         Log.d("Test","2");
         holder.label.setText("No Medicines");
         holder.input.setVisibility(View.INVISIBLE);
         holder.button.setVisibility(View.INVISIBLE);
         // Hides a static button on another screen, so showing an empty list also hides that
         // screen's save action.
         IP_DrugPrescriptionActivity.saveButton.setVisibility(View.INVISIBLE);
      } else {
         this.selectedDrug = (StringPair2)this.drugs.get(position);
         Log.d("Test","4");
         TextView labelView = holder.label;
         StringPair2 drug = this.selectedDrug;
         labelView.setText(drug.first);
         holder.input.setText(this.selectedDrug.second);
         // A new DeleteConfirmListener with this row's position is set on every bind, replacing
         // the one left from the view's earlier use.
         holder.button.setOnClickListener(new DeleteConfirmListener(this, position));
      }
      Log.d("Test","5");
      return convertView;
   }

   public DrugListAdapter(Activity activity, ArrayList drugs, Resources resources) {
      this.activity = activity;
      this.drugs = drugs;
      Log.d("Data", String.valueOf(this.drugs.size()));
      inflater = (LayoutInflater)this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
   }
}
