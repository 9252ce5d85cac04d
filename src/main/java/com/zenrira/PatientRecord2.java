package com.zenrira;

/**
 * Plain holder of one patient row, with every field a public string.
 */
public class PatientRecord2 {
    public String uhid, patientName, gender, age, bedNo, visitDate, visitType, encId, encNo, regId, status;
}
