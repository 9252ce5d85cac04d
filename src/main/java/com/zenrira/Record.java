/*
 * Groups four public string fields, each null until assigned.
 */
package com.zenrira;

public class Record {
   public String first;
   public String second = null;
   public String third = null;
   public String fourth = null;
}
