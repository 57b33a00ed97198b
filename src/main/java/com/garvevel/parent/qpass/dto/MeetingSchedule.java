/*
 * One meeting entry holding a date, a title and its description text.
 */
package com.garvevel.parent.qpass.dto;

import java.io.Serializable;

public class MeetingSchedule implements Serializable {
	public String date;
	public String title;
	public String discription;
}
