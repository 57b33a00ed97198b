/*
 * Fields of an online payment request: name, sid, qpassId, amount and paymentMode, all as strings.
 */
package com.garvevel.parent.qpass.dto;

public class OnlinePaymentRequest {

	public String name;
	public String sid;
	public String qpassId;
	public String amount;
	public String paymentMode;
	
}
