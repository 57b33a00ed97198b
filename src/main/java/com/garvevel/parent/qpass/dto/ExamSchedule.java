/*
 * One exam row holding its date, time, subject, maximum, pass and obtained marks as strings.
 */
package com.garvevel.parent.qpass.dto;

import java.io.Serializable;

public class ExamSchedule implements Serializable {
	public String date;
	public String time;
	public String subject;
	public String maxMarks;
	public String passMarks;
	public String marksObtained;
}
