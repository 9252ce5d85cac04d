package com.zenrira;

/**
 * One row of a doctor's OP list for a day.
 */
public class AppointmentRecord {
    public String uhid, patientName, gender, age, appointmentTime, visitType, regId, encId, encNo;
}
