/*
 * Plain holder of three public strings: label, value and note.
 */
package com.zenrira;

public class VitalsRecord {

    public String label;
    public String value;
    public String note;
}
