/*
 * Holds one plan-of-care field's name, value, author and creation date.
 */
package com.zenrira;

public class PlanOfCareField {
    public String createdBy;
    public String createdDate;
    public String fieldName;
    public String fieldValue;
}
