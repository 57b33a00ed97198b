/*
 * Wraps Remark entries; RemarksAdapter reads this list for its count and its rows.
 */
package com.garvevel.parent.qpass.dto;

import java.util.ArrayList;
import java.util.List;

public class Remarks {
		
	public List<Remark> remarks = new ArrayList<Remark>();		
}
