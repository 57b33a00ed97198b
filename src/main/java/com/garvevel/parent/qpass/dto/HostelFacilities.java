package com.garvevel.parent.qpass.dto;

import java.io.Serializable;

/**
 * Up to ten facilities as title and description pairs; HostelActivity lists those with a title.
 */
public class HostelFacilities implements Serializable {
	public String title1;
	public String description1;
	public String title2;
	public String description2;
	public String title3;
	public String description3;
	public String title4;
	public String description4;
	public String title5;
	public String description5;
	public String title6;
	public String description6;
	public String title7;
	public String description7;
	public String title8;
	public String description8;
	public String title9;
	public String description9;
	public String title10;
	public String description10;
}
