/*
 * Top-level profile payload: session values, a greeting, the student list, menu items and school
 * details. DataBaseUtil.getProfile rebuilds it from stored JSON with Gson.
 */
package com.garvevel.parent.qpass.dto;

import java.util.ArrayList;
import java.util.List;

public class StudentProfileList {

    public String token;
    public String qPassId;
    public String otp;
    public String msg = "";
    public String instantMessage = "Welcome to School, Complete student and academic information available here, Please follow this app regularly";
    /**
     * Starts non-null, as does menuItems, so readers can iterate without a null check when the
     * JSON omits them.
     */
    public List<StudentProfile> students = new ArrayList<StudentProfile>();
    public AppMenuItems menuItems = new AppMenuItems();
	
    public String lastUpdated;
    public String schoolName;
    public String schoolLogo;
    public String addressLine1;
    public String addressLine2;
	public String diaryUrl;
	public String reportsUrl;
	public String profileUrl;
	public String galleryUrl;
	public String gallery;

}
