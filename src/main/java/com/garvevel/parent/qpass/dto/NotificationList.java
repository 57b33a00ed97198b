/*
 * Serializable list of Notification entries with a stdId; lastUpdated starts as an empty string
 * and the list starts empty.
 */
package com.garvevel.parent.qpass.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NotificationList implements Serializable{
	
	
	private static final long serialVersionUID = 1L;
	public String stdId;
	public String lastUpdated ="";
	public List<Notification> notifications = new ArrayList<Notification>();
}
