/*
 * Extends PatientRecord with a second doctor name and with setters that fill the inherited fields
 * from listing data.
 */
package com.zenrira;

/**
 * In-patient or referral row of the IP listings.
 */
public class PatientRecord3 extends PatientRecord {
    public String secondDoctorName;

    public void setName(String name) { this.patientName = name; }
    public void setAsterId(String asterId) { this.uhid = asterId; }
    public void setGender(String gender) { this.gender = gender; }
    public void setAge(String age) { this.age = age; }
    public void setBedNo(String bedNo) { this.bedNo = bedNo; }
    public void setEncId(String encId) { this.encId = encId; }
    public void setEncNo(String encNo) { this.encNo = encNo; }
    public void setDoctor(String doctor) { this.doctorName = doctor; }
    /**
     * The referral date is kept in admissionDateTime, the same field an admission time would use.
     */
    public void setRefDate(String refDate) { this.admissionDateTime = refDate; }
}
