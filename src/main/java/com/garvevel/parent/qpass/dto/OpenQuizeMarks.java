/*
 * Serializable marks record for one openQUIZE test, with per-subject marks, four labelled extra
 * subjects and an overall total, max and rank, all kept as strings.
 */
package com.garvevel.parent.qpass.dto;

import java.io.Serializable;

public class OpenQuizeMarks implements Serializable{
	private static final long serialVersionUID = 1L;
		
	public String date;	
	public String title;
	public String type;
	//subjects
	public String mathsMarks;
	/**
	 * Rank fields exist only for maths, phy and chem; social and bio carry marks and max marks
	 * only.
	 */
	public String mathsRank;
	public String mathsMaxMarks;
	
	public String socialMarks;
	public String socialMaxMarks;
	
	public String phyMarks;
	public String phyRank;
	public String phyMaxMarks;
	
	public String chemMarks;
	public String chemMaxMarks;
	public String chemRank;
	
	public String bioMarks;
	public String bioMaxMarks;
	
	//extras
	public String extra1Label;
	/**
	 * Each extraN group pairs a free label with its marks and max marks, for N from 1 to 4.
	 */
	public String extra1Marks;	
	public String extra1MaxMarks;
	
	public String extra2Label;
	public String extra2Marks;
	public String extra2MaxMarks;
	
	public String extra3Label;
	public String extra3Marks;
	public String extra3MaxMarks;
	
	public String extra4Label;
	public String extra4Marks;
	public String extra4MaxMarks;
	
	/**
	 * Overall figures for the whole test, kept apart from the per-subject fields.
	 */
	public String total;
	public String maxMarks;
	public String rank;
	
	
}
