/*
 * One parsed row of the DischargeStatus JSON array, with every field kept as a string.
 */
package com.zenrira.Mis;

public class DischargeStatus {

    public String status ;
    public String previousCount ;
    public String currentCount;
    public String statusId;

}
