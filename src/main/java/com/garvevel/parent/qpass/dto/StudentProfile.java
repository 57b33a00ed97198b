/*
 * Plain data holder for one student's profile. Several text fields start as empty strings rather
 * than null, and onlinePayments starts true.
 */
package com.garvevel.parent.qpass.dto;

public class StudentProfile {

	public String fName = "";
	public String mName = "";
    public String sid;
    public String stdSeq;
	public String name;
	public String imageUrl;
	public String info = "";
	public String clss;
	public Boolean onlinePayments = true;
    public String address1 = "";
    public String address2 = "";
    public String dob;
    public String phone1 = "";
    public String phone2;
    public String facebook;
    public String studentInfo = "";

}
