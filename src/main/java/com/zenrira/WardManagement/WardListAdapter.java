/*
 * Binds a list of WardItem entries to rows inflated from wardraw_layout, writing each ward's name
 * and bed figures into a WardViewHolder. Each row's layout gets a WardItemClickListener built from
 * this adapter and the row position. The user fields, floor, activity and context are only stored
 * here, in package-visible fields of the adapter that the holder and the listener are given.
 */
package com.zenrira.WardManagement;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrira.R;
import com.zenrira.data.WardItem;

import java.util.ArrayList;

/**
 * Adapter for the ward rows of one floor.
 */
public class WardListAdapter extends RecyclerView.Adapter {
    /**
     * Raw list; every element must be a WardItem, or binding that row throws ClassCastException.
     */
    ArrayList items;
    String firstName, doctorId, userId, appUserId, mobile, employeeId, floor;
    Activity activity;
    Context context;
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder always returns a WardViewHolder.
        WardViewHolder ward_holder = (WardViewHolder) holder;
        String dis=((WardItem)items.get(position)).discharge;
        ward_holder.admissionText.setText(((WardItem)items.get(position)).admission) ;
        ward_holder.dischargeText.setText(dis);
        ward_holder.totalBedText.setText(((WardItem)items.get(position)).totalBed);
        ward_holder.prevOccText.setText(((WardItem)items.get(position)).prevDayOccupied);
        ward_holder.occBedText.setText(((WardItem)items.get(position)).occupiedBeds);
        ward_holder.wardNameText.setText(((WardItem)items.get(position)).wardName);
        // A new listener is made on each bind and captures the position at that moment; a row that
        // moves without being rebound keeps its old position.
        ward_holder.layout.setOnClickListener(new WardItemClickListener(this,position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.wardraw_layout, parent, false);
        return new WardViewHolder(this,v,context);
    }


    @Override
    public int getItemCount() {
        // items is never null-checked, so a null list from the constructor makes this throw.
        return items.size();
    }
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    }
    public WardListAdapter(Activity activity, Context context, ArrayList itemsData, Resources resources, String firstName, String doctorId, String userId, String appUserId, String mobile, String employeeId, String floor) {
        this.activity=activity;
        this.doctorId = doctorId;
        items = itemsData;
        this.firstName = firstName;
        this.userId = userId;
        this.appUserId = appUserId;
        this.mobile = mobile;
        this.floor = floor;
        this.employeeId = employeeId;
        this.context=context;
    }
}
