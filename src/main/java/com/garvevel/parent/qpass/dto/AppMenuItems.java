/*
 * Configuration for sixteen app menu entries, each given as a Boolean switch plus a label and a
 * description string. Every switch starts true and every label and description has default text.
 */
package com.garvevel.parent.qpass.dto;

public class AppMenuItems  {
	/**
	 * A boxed Boolean, so unlike boolean it can also hold null, and unboxing a null value as a
	 * condition would throw.
	 */
	public Boolean calendar = true;
	
	public String calendarLabel = "Calendar";
	public String calendarDescription = "Events Meetings Schedule";
	
	public Boolean diary = true;
	public String diaryLabel = "Diary";
	public String diaryDescription = "Home work Assignments";

	public Boolean remarks = true;
	public String remarksLabel = "Remarks";
	public String remarksDescription = "Feedback, Suggestion";
	
	public Boolean exam = true;
	public String examLabel = "Exam";
	public String examDescription = "Exam schedules";
	
	public Boolean reports = true;
	public String reportsLabel = "Reports";
	public String reportsDescription = "Exam reports";
	
	public Boolean assessments = true;
	public String assessmentsLabel = "Assessments";
	/**
	 * Same default text as reportsDescription.
	 */
	public String assessmentsDescription = "Exam reports";
	
	public Boolean openQuize = true;
	public String openQuizeLabel = "openQUIZE";
	public String openQuizeDescription = "openQUIZE reports";
	
	public Boolean attendance = true;
	public String attendanceLabel = "Attendance";
	public String attendanceDescription = "Attendance report";

	public Boolean transport = true;
	public String transportLabel = "Transport";
	public String transportDescription = "Bus Schedule";

	public Boolean finance = true;
	/**
	 * The finance switch shows a label about fees, so the field name and the text shown differ.
	 */
	public String financeLabel = "Fees Details";
	public String financeDescription = "Fees payments";
	
	public Boolean hostel = true;
	public String hostelLabel = "Hostel";
	public String hostelDescription = "Facilities";
	
	public Boolean timetable = true;
	public String timetableLabel = "Timetable";
	public String timetableDescription = "Daily Timetable";

	public Boolean notifications = true;
	public String notificationsLabel = "Notifications";
	public String notificationsDescription = "Notifications And SMS";

	public Boolean dailyWork = true;
	public String dailyWorkLabel = "Daily work";
	public String dailyWorkDescription = "Daily work status";
	
	public Boolean knowledgeBase = true;
	public String knowledgeBaseLabel = "Knowledge Base";
	public String knowledgeBaseDescription = "Digital content shared";
	
	public Boolean feedback = true;
	public String feedbackLabel = "Feedback";
	public String feedbackDescription = "Feedback and suggestions";
}
