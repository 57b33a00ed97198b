/*
 * One student assessment with ids, year, title and url; date is the only field in this package
 * typed as java.util.Date.
 */
package com.garvevel.parent.qpass.dto;

import java.util.Date;

public class Assessment {
	public String stdId;
	public Date date;
	public String year;
	public String id;
	public String title;
	public String url;
}
