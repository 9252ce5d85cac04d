/*
 * Holds five public string fields with no behavior of their own.
 */
package com.zenrira;

public class ValueHolder3 {

    public String value1;
    public String value2;
    public String value3;
    public String value4;
    public String value5;
}
