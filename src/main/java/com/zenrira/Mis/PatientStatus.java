/*
 * Adds a serial number and a unit number to StatusEntry, and its status and date setters write
 * into the inherited statusText and dateTime fields.
 */
package com.zenrira.Mis;

public class PatientStatus extends StatusEntry {

    int sNo;
    String unitNumber;

    public void setSNo(int sNo) { this.sNo = sNo; }
    public void setStatus(String status) { statusText = status; }
    public void setStatusDate(String statusDate) { dateTime = statusDate; }
    public void setUnitNumber(String unitNumber) { this.unitNumber = unitNumber; }
}
