/*
 * Serializable summary of one month: present and working day counts, a comment, and lists of
 * holidays, attendance strings, meeting schedules and exams, each starting empty.
 */
package com.garvevel.parent.qpass.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MonthSummary  implements Serializable {
	
	public String month;
	/**
	 * Plain ints, so both counts are 0 until a value is set.
	 */
	public int presentDats;
	public int workingDays;
	public String comment;
	public List<Holiday> holidays = new ArrayList<Holiday>();
	public List<String> attendance = new ArrayList<String>();
	public List<MeetingSchedule> meetingSchedules = new ArrayList<MeetingSchedule>();
	public List<Exam> examSchedules = new ArrayList<Exam>();
}
