/*
 * Holds FeedbackItem entries in a list that starts empty, alongside a lastUpdated string.
 */
package com.garvevel.parent.qpass.dto;

import java.util.ArrayList;
import java.util.List;

public class FeedbackList  {
	
	private static final long serialVersionUID = 1L;
	public String lastUpdated;
	public List<FeedbackItem> feedbackItems = new ArrayList<FeedbackItem>();
	
}
