/*
 * TextView subclass whose four constructors pass straight to TextView. It adds an IME command hook
 * that defers to the superclass and a helper that applies a font loaded from the assets folder.
 */
package com.garvevel.parent.qpass.util;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.TextView;

import com.garvevel.parent.qpass.view.AppController;

public class QtextView extends TextView {

	public QtextView(Context context) {
		super(context);
	}

	public QtextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public QtextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	public QtextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	  public boolean onPrivateIMECommand(String action, Bundle data) {

		  
		return super.onPrivateIMECommand(action, data);
	}

	/**
	 * Static, so the asset font is created once per process and shared by every instance.
	 */
	static Typeface type=null;

	private void loadFont()
	{
		// Loaded lazily through the application context from AppController, so it works before any
		// activity-specific context is available.
		if(type==null)
			type = Typeface.createFromAsset(AppController.getInstance().getApplicationContext().getAssets(),"Tangerine_Regular.ttf"); // you can put your font in assets folder and load it
		if (type!=null)
			setTypeface(type);

	}

}
