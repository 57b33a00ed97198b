/*
 * One daily work entry: type, date, remarks and by, all kept as strings.
 */
package com.garvevel.parent.qpass.dto;

public class DailyWork {
	public String type;
	public String date;
	public String remarks;
	public String by;
}
