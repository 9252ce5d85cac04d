/*
 * Plain holder for one note field: its label, value, creator and creation date.
 */
package com.zenrira;

public class NoteFields {
	public String label;
	public String value;
	public String createdBy;
	public String createdDate;


}
