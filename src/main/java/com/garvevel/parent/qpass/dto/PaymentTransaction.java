/*
 * One payment transaction with id, date, amount, gateway, status, notes, receiptNo and
 * schoolStatus, all as strings.
 */
package com.garvevel.parent.qpass.dto;

public class PaymentTransaction {

	public String transactionId;
	public String date;
	public String amount;
	public String gateway;
	public String status;
	public String notes;
	public String receiptNo;
	public String schoolStatus;
}
