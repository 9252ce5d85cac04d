/*
 * Plain holder of one patient's identity, admission and encounter fields, all kept as strings.
 */
package com.zenrira;

public class PatientRecord
{
    public String uhid;

    public String patientName;
    public String age;
    public String gender;
    public String bedNo, encId, encNo, regId, statusId, doctorName, admissionDateTime;

}
