/*
 * Serializable response envelope: status starts as SUCCESS, message as null, and objectData
 * carries an untyped payload that readers must cast.
 */
package com.garvevel.parent.qpass.dto;

import java.io.Serializable;

public class QPassResponse implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	public String status = "SUCCESS";
	public String message;
	public Object objectData;
}
