/*
 * Serializable circular notice with number, date, time, title, subject, subTitle, para and
 * signedBy, all kept as strings.
 */
package com.garvevel.parent.qpass.dto;

import java.io.Serializable;

public class Circular  implements Serializable{

	private static final long serialVersionUID = 1L;
	public String circularNo;
	public String date;
	public String time;
	public String title;
	public String subject;
	public String subTitle;
	public String para;
	public String signedBy;
}
