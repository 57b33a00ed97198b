package com.garvevel.parent.qpass.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class DateUtil {

	public static final String DD_MM_YYYY = "dd/MM/yyyy";
	public static final String EEEE_DD_MM_YYYY = "EEEE, dd/MM/yyyy";

    /**
     * The shared SimpleDateFormat instances are not thread-safe, so do not use them from several
     * threads at once. Parsing is lenient, so out-of-range days roll over into the next month.
     */
    public static final SimpleDateFormat DD_MM_YYYY_FORMAT = new SimpleDateFormat(DD_MM_YYYY);
    public static final SimpleDateFormat EEEE_DD_MM_YYYY_FORMAT = new SimpleDateFormat(EEEE_DD_MM_YYYY);
	
	/**
	 * Zero-padded, unlike getTimeString, which gives "9:5" for 09:05.
	 */
	public static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm");
	
	/**
	 * 
	 * @param date
	 * @return returns the true if date is future date.	 *  
	 */
    public static boolean isFutureDate(String date) {
    	try{
    		// Parsing yields midnight, so today's date is never in the future. Unparseable or null
    		// input returns false.
    		Date inputDate= new SimpleDateFormat(DD_MM_YYYY).parse(date);
    		Date now = new Date();
    		 
            if(inputDate.after(now)) 
            	return true;
    	}catch(Exception ex){
    		return false;
    	}
        return false;
    }
    
	/**
	 * 
	 * @param startDate
	 * @param endDate
	 * @param date
	 * @return returns the true if the given date is between startDate And endDate.
	 */
	public static boolean isBetweenDates(String startDate, String endDate,String date){
		try{
	        Calendar startcal = new GregorianCalendar();
	        startcal.setTime(DD_MM_YYYY_FORMAT.parse(startDate));
	        // Widening by one day on each side makes the strict after/before checks inclusive. A
	        // range from day 1 to day 5 accepts both day 1 and day 5.
	        startcal.add(Calendar.DAY_OF_MONTH, -1);
	        
	        Calendar endcal = new GregorianCalendar();
	        endcal.setTime(DD_MM_YYYY_FORMAT.parse(endDate));
	        endcal.add(Calendar.DAY_OF_MONTH, 1);
	        

	        Calendar datecal = new GregorianCalendar();
	        datecal.setTime(DD_MM_YYYY_FORMAT.parse(date));
	        

	        if (datecal.after(startcal) && datecal.before(endcal)) {
	            return true;
	        } else {
	            return false;
	        }
		}catch(Exception ex){
			return false;
		}
    }
	
	/**
	 * 
	 * @param date1
	 * @param date2
	 * @return return true if date1 is on or before date2
	 */
	public static boolean isBefore(String date1, String date2){
		try{
	        Calendar datecal1 = new GregorianCalendar();
	        datecal1.setTime(DD_MM_YYYY_FORMAT.parse(date1));
	        // Subtracting a day makes equal dates count as before. Day 5 against day 5 compares
	        // day 4 with day 5 and gives true, while day 6 against day 5 gives false.
	        datecal1.add(Calendar.DAY_OF_MONTH, -1);

	        Calendar datecal2 = new GregorianCalendar();
	        datecal2.setTime(DD_MM_YYYY_FORMAT.parse(date2));


	        if (datecal1.before(datecal2)) 
	        	return true;
		}catch(Exception ex){
			return false;
		}
        
        return false;
    }
	
	/**
	 * 
	 * @param date1
	 * @param date2
	 * @return returns true if date1 is more than one day after date2
	 */
	public static boolean isAfter(String date1, String date2){
		try{
	        Calendar datecal1 = new GregorianCalendar();
	        datecal1.setTime(DD_MM_YYYY_FORMAT.parse(date1));
	        // The shifted date must still be after date2, so date1 must be at least two days
	        // later. Day 7 against day 5 gives true, but day 6 against day 5 gives false.
	        datecal1.add(Calendar.DAY_OF_MONTH, -1);

	        Calendar datecal2 = new GregorianCalendar();
	        datecal2.setTime(DD_MM_YYYY_FORMAT.parse(date2));

	        if (datecal1.after(datecal2)) 
	        	return true;
		}catch(Exception ex){
			return false;
		}
        
        return false;
    }
	
	/**
	 * 
	 * @return returns the today date in format dd/MM/yyyy
	 */
	public static String todayDate() {
		Calendar calendar = Calendar.getInstance();
		return getDateString(calendar);
	}
	
	/**
	 * 
	 * @param calendar
	 * @return retruns the date string formatting the given calendar
	 */
	public static String getDateString(Calendar calendar) {
		// Calendar.MONTH is zero-based, so 1 is added to get the calendar month.
		return getDateString(calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH) + 1,
				calendar.get(Calendar.DAY_OF_MONTH));
	}

	/**
	 * 
	 * @return returns the current time as hour:minute
	 */
	public static String timeNow() {
		Calendar calendar = Calendar.getInstance();
		return getTimeString(calendar);
	}
	
	/**
	 * 
	 * @param calendar
	 * @return return time string from the given calendar as hour:minute, without zero padding
	 */
	public static String getTimeString(Calendar calendar) {
		// Neither part is padded, so 9:05 becomes "9:5".
		return calendar.get(Calendar.HOUR_OF_DAY) + ":"
				+ calendar.get(Calendar.MINUTE);
	}

	/**
	 * 
	 * @param year
	 * @param monthOfYear
	 * @param dayOfMonth
	 * @return date string in format dd/MM/yyyy, formats int values
	 * to string
	 */
	public static String getDateString(int year, int monthOfYear,
			int dayOfMonth) {
		// Pads day and month to two digits, so day 7 in month 3 becomes "07/03/" followed by the
		// year. The year is printed as-is without padding.
		return (dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth) + "/"
				+ (monthOfYear < 10 ? "0" + monthOfYear : monthOfYear) + "/"
				+ year;
	}
	
}
