package com.zenrira;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Adapter for a list of StringPair rows. An empty list still produces one row, and that row's two
 * text views are hidden.
 */
public class PatientSearchAdapter2 extends BaseAdapter 
{   
	
StringPair selectedItem=null;   
ArrayList items;  
private Activity activity;

   /**
    * This is static, so each new adapter replaces the inflater that every instance uses.
    */
   private static LayoutInflater inflater=null;  

   /**
    * Constructor
    * @param a - Activity that hosts the list
    * @param items - List of StringPair objects to display in the list
    */
   
   public PatientSearchAdapter2(Activity a, ArrayList items){  
           
	   
	         activity = a;
	 		this.items=items;   
	 		
	 		inflater=(LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	 		
	   
   }

   /**
    * The number of rows is the number of items, with at least one row.
    * 
    * @see android.widget.ListAdapter#getCount()
    */
   public int getCount() {

	   if (items.size() <= 0){
		   return 1; // one row so the empty state is still drawn
		           } 
      // The check above has already handled size 0, so this always returns items.size() here.
      return Math.max(items.size(), 1);
   }

   /**
    * Returns the position itself.
    * 
    * @see android.widget.ListAdapter#getItem(int)
    */
   public Object getItem(int position) {
	   // Returns the position, not the StringPair stored at it.
	   return position;
   }

   /**
    * Use the array index as a unique id.
    * 
    * @see android.widget.ListAdapter#getItemId(int)
    */
   public long getItemId(int position) {
      return position;
   }

   
   
   

   /**
    * @see android.widget.ListAdapter#getView(int, android.view.View,
    *      android.view.ViewGroup)
    */
   public View getView(int pos, View convertView, ViewGroup parent) {
	   
	   View vi=convertView;  
	    
	    ViewHolder holder;  
	    
	    // A recycled row already carries its ViewHolder as its tag, so only a freshly inflated row
	    // looks up its text views.
	    if(convertView==null){  
	    	
	           vi = inflater.inflate(R.layout.list_items_mobilefirstpatientsearch, parent, false);  
	    	Log.d("Test", "0");
	           holder=new ViewHolder();  
	           
	           holder.firstText=(TextView)vi.findViewById(R.id.tvpname);
	           holder.secondText = (TextView)vi.findViewById(R.id.tvvdate);
	           LinearLayout lLayout = vi.findViewById(R.id.listlayout);
	          
	           vi.setTag(holder);  
	    }  
	    else {
	    	holder=(ViewHolder)vi.getTag();  
	    	Log.d("Test", "1");
		}
	    
	    Log.d("DataSize", String.valueOf(items.size()));
	    // Must agree with getCount: with no items, the single row at pos 0 would throw on
	    // items.get(0).
	    if (items.size() == 0)
	    {
	    	Log.d("Test", "2");
	    	holder.firstText.setVisibility(View.INVISIBLE);
	       holder.secondText.setVisibility(View.INVISIBLE);
	       
	    }
	    else {
	    	
	       // Overwritten on every bind, so it holds the last row drawn, not a row the user picked.
	       selectedItem=(StringPair) items.get(pos);  
	         
	        
	       holder.firstText.setText(selectedItem.key);  
	         
	        holder.secondText.setText(selectedItem.value);
	        holder.firstText.setVisibility(View.VISIBLE);
	        holder.secondText.setVisibility(View.VISIBLE);
 
		}
	    Log.d("Test", "5");
		return vi;
   }

@Override
public CharSequence[] getAutofillOptions() {
	return new CharSequence[0];
}

   

}
