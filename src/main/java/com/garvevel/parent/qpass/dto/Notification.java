/*
 * Serializable notification with type, dateTime, message and attachment url, all kept as strings.
 */
package com.garvevel.parent.qpass.dto;

import java.io.Serializable;

public class Notification implements Serializable {
	private static final long serialVersionUID = 1L;
	
	public String type;
	public String dateTime;
	public String message;
	public String attachmentUrl;	
}
