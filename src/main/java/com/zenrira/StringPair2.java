/*
 * Plain holder of two public, mutable strings, both null until assigned.
 */
package com.zenrira;

public class StringPair2 {
    public String first;
    public String second;
}
