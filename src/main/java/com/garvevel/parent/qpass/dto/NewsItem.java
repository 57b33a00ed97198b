/*
 * Serializable news entry with title, summary, content and an image url.
 */
package com.garvevel.parent.qpass.dto;

import java.io.Serializable;

public class NewsItem  implements Serializable{

	public String title;
	public String summary;
	public String content;
	public String imageUrl;
	
	
	
}
