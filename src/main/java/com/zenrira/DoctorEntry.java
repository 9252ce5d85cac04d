/*
 * Mutable holder for a single public text value.
 */
package com.zenrira;

public class DoctorEntry {
    public String text;
}
