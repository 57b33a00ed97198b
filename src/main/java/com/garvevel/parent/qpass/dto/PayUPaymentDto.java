/*
 * Payment data: payer details, product, amount and txnId, gateway settings such as key,
 * merchantId, sUrl, fUrl and hash, a paymentLink, and a list of PaymentTransaction records that
 * starts empty.
 */
package com.garvevel.parent.qpass.dto;

import java.util.ArrayList;
import java.util.List;

public class PayUPaymentDto {
	public String firstName;
	public String email;	
	public String phone;
	public String productName;
	public String amount;
	public String txnId;
	public String gateway;
	/**
	 * udf1 to udf10 and isDebug start as empty strings rather than null.
	 */
	public String udf1 ="";
	public String udf2 ="";
	public String udf3 ="";
	public String udf4 ="";
	public String udf5 ="";
	public String udf6 ="";
	public String udf7 ="";
	public String udf8 ="";
	public String udf9 ="";
	public String udf10 ="";
	public String isDebug="";
	public String paymentScreeText ="Powered by Acme Payments Inc.";

	/**
	 * Both switches are boxed Booleans that start false.
	 */
	public Boolean startPayment = false;
	public Boolean testMode = false;
	
	public String key;
	public String merchantId;
	public String sUrl;
	public String fUrl;
	public String hash;
	
	public String paymentLink;
	public List<PaymentTransaction> transactions = new ArrayList<PaymentTransaction>();

}
