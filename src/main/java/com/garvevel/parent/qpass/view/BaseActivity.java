/*
 * Base class for the app's screens. It shares header and ad setup, intent extras, progress and
 * info dialogs, a date picker and the URL building for service calls. loadData and putData build
 * the URL from BASE_URL, the service name, the current profile's class and id, then any date and
 * extra parameters. They show a progress dialog and hand the URL to DefaultService, and the
 * subclass, acting as DataHandler, must call hideProgress in its callbacks. openApp pairs extra
 * keys with values by position, and a picked date is written into the TextView that opened the
 * picker.
 */
package com.garvevel.parent.qpass.view;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.obtetor.garvevel.parent.ac1816qpass.R;
import com.garvevel.parent.qpass.util.CircularNetworkImageView;
import com.garvevel.parent.qpass.util.Constants;
import com.garvevel.parent.qpass.util.DataHandler;
import com.garvevel.parent.qpass.util.DateUtil;
import com.garvevel.parent.qpass.util.DefaultService;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Map;
import java.util.Set;

public class BaseActivity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener {
	
	private ProgressDialog progressDialog;
	final String BASE_URL= Constants.BASE_URL;

	
	
	/**
	 * Each view is filled only if the current layout contains it, so a layout can include any
	 * subset of the header and banner views. With showLogo set, the ad banner is hidden and the
	 * logo banner shown; otherwise an ad is loaded into adView. Exceptions here are swallowed.
	 */
	public void loadAdd()
	{
		if (findViewById(R.id.sclname)!=null){
			((TextView)findViewById(R.id.sclname)).setText(AppController.profileList.schoolName);
		}

		if(findViewById(R.id.scllogo)!=null){
			((CircularNetworkImageView)findViewById(R.id.scllogo)).setImageUrl(AppController.profileList.schoolLogo, AppController.getInstance().getImageLoader());
		}

		try
		{
			if(AppController.showLogo)
			{
				if(findViewById(R.id.addBanner)!=null)
					findViewById(R.id.addBanner).setVisibility(View.GONE);
				try {
					if(findViewById(R.id.logoBanner)!=null)
						findViewById(R.id.logoBanner).setVisibility(View.VISIBLE);
				}catch (Exception e){

				}

			}

			else if(findViewById(R.id.adView)!=null){
				MobileAds.initialize(getApplicationContext(), "YOUR_ADMOB_APP_ID");
				AdView mAdView = findViewById(R.id.adView);
				AdRequest adRequest = new AdRequest.Builder().build();
				mAdView.loadAd(adRequest);
			}

			if (findViewById(R.id.name)!=null){
				((TextView)findViewById(R.id.name)).setText(AppController.profile.name+" | "+ AppController.profile.clss);
			}
		}catch (Exception e){

		}


	}
	



    /**
     * The cast is unchecked, so cls only fixes T, and a value of another type fails as
     * ClassCastException at the caller. Both a missing extras bundle and a missing key give null.
     */
    public <T> T getProperty(String key,Class<T> cls)
    {
    	try {
    		return (T)getIntent().getExtras().get(key);
		} catch (Exception e) {
			Log.d("Base Activity", "prop "+key+"not found");
			return null;
		}
    }
    
    
    
    public void showProgress(String message)
	{
		// Replaces the stored reference on each call, so hideProgress dismisses only the most
		// recent dialog.
		progressDialog =ProgressDialog.show(this, "", message, true);
	}
    
	public void hideProgress()
	{
		if(progressDialog!=null){
			progressDialog.dismiss();
		}
	}
	
	public void onSelectDateAction(View target) {
		showDateDialog(true, target);
	}
	
	/**
	 * Behaves exactly like onSelectDateAction: both cap the picker at today.
	 */
	public void onSelectDateTodayLastAction(View target) {
		showDateDialog(true, target);
	}
	
	public String todayDate()
	{
		return  DateUtil.todayDate();
	}
	
	private TextView currentDateField;
	private void showDateDialog(boolean lessThanToday,View target)
	{
		if(target!=null && target instanceof TextView)
		{	
			// A target that is not a TextView leaves the previous field in place, so the chosen
			// date goes to the last TextView used.
			currentDateField=(TextView) target;
		}
		
		
		final Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR);
		int month = c.get(Calendar.MONTH);
		int day = c.get(Calendar.DAY_OF_MONTH);

		DatePickerDialog dpd = new DatePickerDialog(this,this, year, month, day);
		if(lessThanToday)
			dpd.getDatePicker().setMaxDate(c.getTimeInMillis());
		dpd.show();

		
	}
	
	
	public void showInfoMessage(String title,String msg)
	{
		new AlertDialog.Builder(this)
				.setIcon(R.mipmap.ic_launcher)
		        .setTitle(title)
		        .setMessage(msg)
		        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
		            public void onClick(DialogInterface dialog, int which) { 
		            }
		         })
		        
		         .show();
	}
	
	
	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {
		if(currentDateField!=null)
			currentDateField.setText(DateUtil.getDateString(year, month+1, day));
	}
	
	public void openApp(Class activityClass)
	{
		openApp(activityClass,new String[0],new Serializable[0]);
	}
	
	public void openApp(Class activityClass,String[] keys,Serializable[] props)
	{
		Intent intent = new Intent(getApplicationContext(), activityClass);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// Keys without a matching value are skipped, and values beyond the number of keys are
		// ignored. CLEAR_TOP brings an existing instance of the target activity back to the top
		// rather than stacking a new one.
		int index=0;
		for(String key : keys)
		{
			if(index<props.length)
			{
				intent.putExtra(key, props[index]);
				++index;
			}
		}
		startActivity(intent);
	}

	public void loadData(String string,DataHandler dataHandler,String date)
	{
		loadData(string, dataHandler, date,null);
	}

	public void putData(String string,DataHandler dataHandler,Object obj)
	{
		showProgress("Please wait");
		// Writes use the same serviceName, class and id query as reads, but never add a date.
		String url= BASE_URL+"?serviceName="+string;

		if(AppController.profile!=null)
		{
			url=url+"&clss="+ AppController.profile.clss+"&id="+AppController.profile.sid;
		}

		DefaultService.getInstance().put(url, obj, dataHandler);

	}
	public void loadData(String string,DataHandler dataHandler,String date,Map<String, String> params)
	{
		showProgress("Please wait");
		// For service "monthsummary", class 5 and id 12, this gives
		// BASE_URL?serviceName=monthsummary&clss=5&id=12, followed by &date= and each map entry in
		// the map's iteration order. All values are appended as given, without URL encoding.
		String url= BASE_URL+"?serviceName="+string;

		if(AppController.profile!=null)
		{
			url=url+"&clss="+ AppController.profile.clss+"&id="+AppController.profile.sid;
		}
			
		if(date!=null)
			url=url+"&date="+date;
		if(params!=null && !params.isEmpty()){
			Set<String> keys=params.keySet();
			for (String key : keys)
				url+="&"+key+"="+params.get(key);
		}
		

		DefaultService.getInstance().getObjectData(url, dataHandler);
		
	}
}
