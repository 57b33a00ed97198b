/*
 * Serializable list of exams with a lastUpdated string; ReportsAdapter shows each Exam in
 * schedules as one expandable group.
 */
package com.garvevel.parent.qpass.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ExamScheduleList  implements Serializable{
	private static final long serialVersionUID = 1L;
	
	public String lastUpdated;
	public List<Exam> schedules = new ArrayList<Exam>();
}
