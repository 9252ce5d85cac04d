/*
 * Plain holder for one ward patient's details, every field a string.
 */
package com.zenrira.WardManagement;

public class WardPatient {
    public String uhid, patientName, gender, age, encId, encNo, bedNo, regId, admissionDate, doctorName;
}
