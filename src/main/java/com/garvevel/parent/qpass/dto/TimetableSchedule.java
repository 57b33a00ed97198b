/*
 * Serializable record for one timetable slot: day, subject, period, time and incharge, all kept as
 * text.
 */
package com.garvevel.parent.qpass.dto;

import java.io.Serializable;

public class TimetableSchedule implements Serializable {

    private static final long serialVersionUID = 1L;

    public String day;
    public String subject;
    public String period;
    public String time;
    public String incharge;

}
