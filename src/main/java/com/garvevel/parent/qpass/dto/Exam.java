/*
 * Serializable exam with title, start and end dates as strings, an attachment with a non-null
 * default, a KnowledgeItem, and a list of ExamSchedule entries that starts empty.
 */
package com.garvevel.parent.qpass.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Exam  implements Serializable{
	private static final long serialVersionUID = 1L;
	
	public String title;
	public String startDate;
	public String endDate;
	public String attachment ="https://images.example/promo-image.jpg";
	public KnowledgeItem knowledgeItem;
	public List<ExamSchedule> schedules =new ArrayList<ExamSchedule>();	
}
