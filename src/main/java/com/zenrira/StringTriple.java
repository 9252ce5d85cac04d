/*
 * Plain holder of three public, mutable string fields, with no behaviour.
 */
package com.zenrira;

public class StringTriple {

    public String first;
    public String second;
    public String third;

}
