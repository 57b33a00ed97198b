/*
 * Wraps DailyWork entries in workList, which starts empty rather than null.
 */
package com.garvevel.parent.qpass.dto;

import java.util.ArrayList;
import java.util.List;

public class DailyWorkList {
	public List<DailyWork> workList = new ArrayList<DailyWork>();
}
