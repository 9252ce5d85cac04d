/*
 * One status row for PatientWiseStatusAdapter; an empty dateTime leaves the row's checkbox
 * unticked and its time blank.
 */
package com.zenrira.Mis;

public class StatusEntry {

    public String statusText ;
    public String dateTime ;



}
