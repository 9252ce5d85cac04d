/*
 * Shows one row per floor, each with the floor's totals and a nested list of its wards. wardList
 * holds the floor names. Each bind queries the local ward table for that floor, builds WardItem
 * objects and asks WardQueries for the floor totals. It then gives the wards to a new
 * WardListAdapter along with the user fields passed in at construction. Tapping the floor header
 * toggles the nested list through FloorExpandListener.
 */
package com.zenrira.WardManagement;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrira.R;
import com.zenrira.data.WardItem;
import com.zenrira.database.DatabaseHelper;

import java.util.ArrayList;

import common.util.text.builder.ViewUtils;
import database.queries.WardQueries;

public class WardFloorAdapter extends RecyclerView.Adapter {
    private Activity activity;
    /**
     * A raw list whose entries are cast to String floor names in onBindViewHolder; its size is the
     * row count.
     */
    private ArrayList wardList;
    public Resources resources;
    Context context;
    /**
     * User details, passed through unchanged to each WardListAdapter.
     */
    String firstName,doctorId,userId,appUserId,mobile,employeeId;

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.floorlistlayout,parent,false);
        // The context passed here is the one given to the constructor, not the parent's.
        return new FloorViewHolder(this,view, context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        FloorViewHolder floorViewHolder = (FloorViewHolder) holder;
        TextView floorText = floorViewHolder.floorText;
        ViewUtils.appendAndSetText(ViewUtils.newBuilder("Floor : "), (String) this.wardList.get(position), floorText);

        /*Wards of this floor*/
        String floor = (String) this.wardList.get(position);
        // A new DatabaseHelper and database are opened on every bind, so scrolling repeats the
        // query for each floor shown.
        SQLiteOpenHelper databaseHelper = new DatabaseHelper(this.activity);
        ArrayList wardArrayList = new ArrayList<>();
        SQLiteDatabase writableDatabase = databaseHelper.getWritableDatabase();
        if (writableDatabase != null) {
            // The floor is passed as a bound argument and matches rows whose floor column equals
            // it exactly; if no rows match, the nested list is empty.
            Cursor cursor = writableDatabase.rawQuery("SELECT * FROM ward WHERE floor= ?", new String[]{floor});
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    WardItem wardItem = new WardItem();
                    wardItem.discharge = cursor.getString(cursor.getColumnIndexOrThrow("discharge"));
                    wardItem.totalBed = cursor.getString(cursor.getColumnIndexOrThrow("totalbed"));
                    wardItem.admission = cursor.getString(cursor.getColumnIndexOrThrow("admission"));
                    wardItem.floor = cursor.getString(cursor.getColumnIndexOrThrow("floor"));
                    wardItem.occupiedBeds = cursor.getString(cursor.getColumnIndexOrThrow("occbeds"));
                    wardItem.prevDayOccupied = cursor.getString(cursor.getColumnIndexOrThrow("prevdayocc"));
                    wardItem.wardName = cursor.getString(cursor.getColumnIndexOrThrow("wardname"));
                    wardArrayList.add(wardItem);
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        writableDatabase.close();

        floorViewHolder.wardRecycler.setHasFixedSize(true);
        // A fresh layout manager is made on each bind, and FloorExpandListener also uses it to
        // scroll.
        LinearLayoutManager layoutManager =  new LinearLayoutManager(RecyclerView.VERTICAL, false);
        floorViewHolder.wardRecycler.setLayoutManager(layoutManager);

        // Each total comes from a separate WardQueries.getFloorTotal call for the floor and one
        // column name, e.g. occbeds, and is shown with String.valueOf.
        floorViewHolder.occBedText.setText(String.valueOf(WardQueries.getFloorTotal(context, (String) this.wardList.get(position), "occbeds")));
        floorViewHolder.prevOccText.setText(String.valueOf(WardQueries.getFloorTotal(context, (String) this.wardList.get(position), "prevdayocc")));
        floorViewHolder.admissionText.setText(String.valueOf(WardQueries.getFloorTotal(context, (String) this.wardList.get(position), "admission")));
        floorViewHolder.dischargeText.setText(String.valueOf(WardQueries.getFloorTotal(context, (String) this.wardList.get(position), "discharge")));
        floorViewHolder.totalBedText.setText(String.valueOf(WardQueries.getFloorTotal(context, (String) this.wardList.get(position), "totalbed")));

        /*Ward list adapter*/
        RecyclerView.Adapter wardListAdapter = new WardListAdapter(activity,context, wardArrayList, resources,firstName,doctorId,userId,appUserId,mobile,employeeId,(String) this.wardList.get(position));
        floorViewHolder.wardRecycler.setAdapter(wardListAdapter);
        
        /*On floor click*/
        floorViewHolder.floorLayout.setOnClickListener(new FloorExpandListener(this,floorViewHolder,layoutManager,wardArrayList));

        wardListAdapter.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.wardList.size();
    }

    /**
     * Keeps both an Activity and a separate Context. The Activity is used for the database helper
     * and the ward adapter; the Context is used for WardQueries and view holders.
     */
    public WardFloorAdapter(Activity activity, Context context,ArrayList wardList, Resources resources, String firstName, String doctorId, String userId, String appUserId, String mobile, String employeeId) {
        this.activity = activity;
        this.wardList = wardList;
        this.firstName = firstName;
        this.doctorId = doctorId;
        this.userId = userId;
        this.appUserId = appUserId;
        this.mobile = mobile;
        this.employeeId = employeeId;
        this.resources = resources;
        this.context = context;
    }
}
