/*
 * One fee payment record; only date has a getter and a setter, and the other fields are read and
 * written directly.
 */
package com.garvevel.parent.qpass.dto;

public class FeePayment {
	public String date;
	public String feeType;
	public String amount;
	public String billNo;
	public String comments;
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}

}
