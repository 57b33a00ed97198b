/*
 * Serializable pair of lbl and val; val is a Number, so any boxed numeric type fits.
 */
package com.garvevel.parent.qpass.dto;

import java.io.Serializable;

public class GraphRow implements Serializable {

	private static final long serialVersionUID = 1L;
	public String lbl;
	public Number val;

}
