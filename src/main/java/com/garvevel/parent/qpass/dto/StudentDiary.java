/*
 * Serializable diary page for one date, made of twenty numbered item and descr string pairs with
 * three special strings placed among them.
 */
package com.garvevel.parent.qpass.dto;

import java.io.Serializable;

public class StudentDiary   implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	public String date;
	/**
	 * itemN and descrN share the number N, running from 1 to 20.
	 */
	public String item1;
	public String descr1;
	public String item2;
	public String descr2;
	public String item3;
	public String descr3;
	public String item4;
	public String descr4;
	public String item5;
	public String descr5;
	public String item6;
	public String descr6;
	public String item7;
	public String descr7;
	public String item8;
	public String descr8;
	/**
	 * special1 follows pair 8, special2 follows pair 10 and special3 follows pair 16.
	 */
	public String special1;
	public String item9;
	public String descr9;	
	public String item10;
	public String descr10;
	public String special2;
	public String item11;
	public String descr11;
	public String item12;
	public String descr12;
	public String item13;
	public String descr13;
	public String item14;
	public String descr14;
	public String item15;
	public String descr15;
	public String item16;
	public String descr16;
	public String special3;
	public String item17;
	public String descr17;
	public String item18;
	public String descr18;
	public String item19;
	public String descr19;
	public String item20;
	public String descr20;	
}
