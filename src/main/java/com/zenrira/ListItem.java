/*
 * Plain holder of three public string fields, label, description and code, with no behaviour.
 */
package com.zenrira;

public class ListItem {
	public String label, description, code;

}
