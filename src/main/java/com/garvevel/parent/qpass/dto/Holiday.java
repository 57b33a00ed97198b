/*
 * Serializable holiday with its occasion and date, both kept as strings.
 */
package com.garvevel.parent.qpass.dto;

import java.io.Serializable;

public class Holiday  implements Serializable{
	public String occasion;
	public String date;
}
