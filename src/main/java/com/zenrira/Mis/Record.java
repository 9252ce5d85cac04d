/*
 * Getter/setter bean for one patient row. Setters store values without checks. id, status and
 * admission_date have setters only, while the other fields also have getters. The uhid accessors
 * are spelled setUHID and getUHID.
 */
package com.zenrira.Mis;

public class Record {

    int id;
    String patient_name, status, mind, admission_date, uhid, payer, ward, encId;

    public void setId(int id) { this.id = id; }
    public void setPatient_name(String patient_name) { this.patient_name = patient_name; }
    public String getPatient_name() { return patient_name; }
    public void setStatus(String status) { this.status = status; }
    public void setMind(String mind) { this.mind = mind; }
    public String getMind() { return mind; }
    public void setAdmission_date(String admission_date) { this.admission_date = admission_date; }
    public void setUHID(String uhid) { this.uhid = uhid; }
    public String getUHID() { return uhid; }
    public void setPayer(String payer) { this.payer = payer; }
    public String getPayer() { return payer; }
    public void setWard(String ward) { this.ward = ward; }
    public String getWard() { return ward; }
    public void setEncId(String encId) { this.encId = encId; }
    public String getEncId() { return encId; }
}
