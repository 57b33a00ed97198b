package com.garvevel.parent.qpass.util;

/**
 * Application wide constants.
 */
public class Constants {

	/**
	 * The school's server. A setting: the system property qpass.baseUrl overrides it, and runs and
	 * tests point it at the server on this machine.
	 */
	public static String BASE_URL = System.getProperty("qpass.baseUrl", "http://localhost:8080/qpass");

	/**
	 * Table that DataBaseRef creates for cached replies and the stored profile.
	 */
	public static final String NETWORK_CACHE = "NETWORK_CACHE";

	/**
	 * Timetable day keys. The first, empty key holds the schedule that applies to all days.
	 */
	public static final String[] DAYS = {"", "mon", "tue", "wed", "thu", "fri", "sat"};

	public static final String[] PERIODS = {"1", "2", "3", "4", "5", "6", "7", "8"};

	public static final String PAYMENT_GATEWAY_INSTAMOJO = "INSTAMOJO";
	public static final String PAYMENT_GATEWAY_PAYU = "PAYU";
}
