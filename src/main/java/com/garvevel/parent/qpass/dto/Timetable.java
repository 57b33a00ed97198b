/*
 * Serializable timetable: a last-updated stamp plus schedule entries grouped under two levels of
 * string keys.
 */
package com.garvevel.parent.qpass.dto;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class Timetable implements Serializable {


    private static final long serialVersionUID = 1L;

    public String lastUpdated = "";

    /**
     * Outer key selects a group; the inner map holds TimetableSchedule entries under their own
     * string keys.
     */
    public Map<String, Map<String, TimetableSchedule>> schedules = new HashMap<String, Map<String, TimetableSchedule>>();


}
