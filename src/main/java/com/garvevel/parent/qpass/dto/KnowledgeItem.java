/*
 * Serializable knowledge entry with subject, title, description, attachment url and updated date,
 * all kept as strings.
 */
package com.garvevel.parent.qpass.dto;

import java.io.Serializable;

public class KnowledgeItem  implements Serializable{
	private static final long serialVersionUID = 1L;
	
	public String subject;
	public String title;
	public String description;
	public String attachmentUrl;
	public String updatedDate;	
}
