/*
 * One ward's row, mirroring the ward table's columns, all strings.
 */
package com.zenrira.data;

public class WardItem {
    public String floor, wardName, totalBed, prevDayOccupied, occupiedBeds, admission, discharge;
}
