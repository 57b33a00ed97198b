/*
 * Serializable transport details for a student, with every value held as text except the enrolled
 * flag.
 */
package com.garvevel.parent.qpass.dto;

import java.io.Serializable;

public class TransportInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public String diverName;
    public String driverPhone;
    public String vehicleNO;
    public String helperName;
    public String helperPhone;
    public String rout;
    public String droppoint;
    public String dropTime;
    public String pickpuTime;
    public String startTimeAtScl;
    public String fee;
    public String not;
    /**
     * Defaults to true, so a record built without this value counts as enrolled.
     */
    public boolean enrolled = true;
    public String lastUpdated = "";

}
