/*
 * Serializable wrapper whose newsItems list starts empty rather than null.
 */
package com.garvevel.parent.qpass.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NewsList  implements Serializable{
	public List<NewsItem> newsItems = new ArrayList<NewsItem>();
}
