/*
 * Plain holder for one patient row's string fields, read and written directly with no checks.
 */
package com.zenrira.Mis;

public class PatientRecord {

    public String uhid;
    public String name;
    public String doctor;
    public String payer;
    public String ward;
    public String bedNo;
    public String encId;
    public String statusTime;
    public String benchmarkTime;
    public String doctorName;

}
