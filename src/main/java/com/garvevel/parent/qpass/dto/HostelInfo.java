/*
 * Serializable hostel details: room type and number, schedule, facilities, notifications and
 * circulars, with enrolled starting true and lastUpdated starting empty.
 */
package com.garvevel.parent.qpass.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HostelInfo  implements Serializable {

	private static final long serialVersionUID = 1L;
	public String lastUpdated = "";
	public boolean enrolled = true;
	public String roomTypeAndNo;
	public String schedule;
	public HostelFacilities fecilities;
	public List<Notification> notifications = new ArrayList<Notification>();
	/**
	 * Unlike notifications, circulars gets no initial list and starts null.
	 */
	public List<Circular> circulars;

}
