/*
 * Serializable gallery entry holding an id, a decription string and a url.
 */
package com.garvevel.parent.qpass.dto;

import java.io.Serializable;

public class GalleryItem implements Serializable{
	public String id;
	public String decription;
	public String url;
}
