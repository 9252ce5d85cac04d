/*
 * Holds three public strings; it has no behaviour of its own.
 */
package com.zenrira;

public class TextTriple {
    public String value1;
    public String value2;
    public String value3;
}
