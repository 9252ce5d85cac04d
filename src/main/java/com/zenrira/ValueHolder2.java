/*
 * Holds one mutable String in a public field.
 */
package com.zenrira;

public class ValueHolder2 {
    public String value;

}
