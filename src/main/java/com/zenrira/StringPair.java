/*
 * Mutable holder for a key string and a value string; both fields start null.
 */
package com.zenrira;

public class StringPair{
    public String key;
    public String value;

    public StringPair() {
    }
}
