/*
 * Holds one public string value and has no behavior of its own.
 */
package com.zenrira;

public class LoginInfo {
public String value;
}
