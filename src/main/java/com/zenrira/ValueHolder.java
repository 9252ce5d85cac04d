/*
 * Holds two public String fields and has no behavior of its own.
 */
package com.zenrira;

public class ValueHolder {
    public String first;
    public String second;

    public ValueHolder() {

    }
}
