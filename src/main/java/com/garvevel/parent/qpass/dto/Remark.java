/*
 * One remark; RemarksAdapter shows date and by as its title and remarks as its description.
 */
package com.garvevel.parent.qpass.dto;

public class Remark {
	public String date;
	public String by;
	public String remarks;
}
