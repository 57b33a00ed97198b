/*
 * One fee line: type, amount, last date and comments, all as strings.
 */
package com.garvevel.parent.qpass.dto;

public class Fee {
	public String feeType;
	public String amount;
	public String lastDate;
	public String comments;
}
