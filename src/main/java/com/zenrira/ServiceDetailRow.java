/*
 * Mutable holder of four string fields for one row, with no behaviour.
 */
package com.zenrira;

public class ServiceDetailRow {
    public String fieldName;
    public String fieldValue;
    public String createdDate;
    public String createdBy;
}
