/*
 * Serializable wrapper whose galleryItems list starts empty rather than null.
 */
package com.garvevel.parent.qpass.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GalleryList implements Serializable{
	public List<GalleryItem> galleryItems = new ArrayList<GalleryItem>();
}
