/*
 * One feedback message with dateTime, text, sid, a sequence number and a parent flag that starts
 * true.
 */
package com.garvevel.parent.qpass.dto;

public class FeedbackItem {

	public String dateTime;	
	public String text;
	public boolean parent = true;
	public String sid;
	public long sequence;
}
