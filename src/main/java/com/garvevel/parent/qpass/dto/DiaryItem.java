/*
 * Pairs an item string with its descr; type starts at 1, and neither constructor changes it.
 */
package com.garvevel.parent.qpass.dto;

public class DiaryItem {
	public String item;
	public String descr;
	int type=1;
	
	public DiaryItem(){		
	}
	public DiaryItem(String item, String descr){
		this.item = item;
		this.descr = descr;
		
	}
}
