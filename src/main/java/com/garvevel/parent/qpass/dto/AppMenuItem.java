/*
 * One menu entry with a numeric id, a display title and description, and an int image id.
 */
package com.garvevel.parent.qpass.dto;

public class AppMenuItem {
	public int id;
	public String title;
	public String description;
	public int imageId;	
}
