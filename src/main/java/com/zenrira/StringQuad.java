/*
 * Plain holder of four public, mutable string fields, with no behaviour.
 */
package com.zenrira;

public class StringQuad {

    public String first;
    public String second;
    public String third;
    public String fourth;

}
