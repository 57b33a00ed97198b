/*
 * Serializable fee summary with totals and due amounts, lists of FeePayment and Fee records, and
 * an onlinePayments switch that starts false.
 */
package com.garvevel.parent.qpass.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FeeInfo implements Serializable {

	
	private static final long serialVersionUID = 1L;

	/**
	 * String amounts default to empty strings so they can be shown without a null check;
	 * description has no default and starts null.
	 */
	public String lastUpdated ="";
	public String due ="";
	public String totalFee ="";
	public String totalPayment ="";
	public String nextDue ="";
	public List<FeePayment> payments = new ArrayList<FeePayment>();
	public List<Fee> fees = new ArrayList<Fee>();
	public String description;
	public Boolean onlinePayments = false;

}
