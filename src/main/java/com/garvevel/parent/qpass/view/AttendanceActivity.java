/*
 * Screen that fetches the monthsummary service and shows one grid cell per month through
 * AttendanceAdapter. Tapping a cell opens AttendanceDetailsActivity with the matching MonthSummary
 * passed as a serializable extra. On error an empty MonthSummaryList is shown, which clears the
 * grid.
 */
package com.garvevel.parent.qpass.view;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.obtetor.garvevel.parent.ac1816qpass.R;
import com.garvevel.parent.qpass.adapter.AttendanceAdapter;
import com.garvevel.parent.qpass.dto.MonthSummaryList;
import com.garvevel.parent.qpass.util.DataHandler;

import java.io.Serializable;

public class AttendanceActivity extends BaseActivity implements DataHandler<MonthSummaryList>{


	private MonthSummaryList response;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_attendance);
		
		loadAdd();
		((GridView)findViewById(R.id.calander)).setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Reads the response field set by setAdapter, and the position matches because the
                // adapter is built from that same object. The grid gets an adapter only in
                // setAdapter, so no cell exists to click before data arrives.
                openApp(AttendanceDetailsActivity.class, new String[] { "monthSummary"}, new Serializable[] { response.attendance.get(position) });
            }
        });
		
		loadData("monthsummary", this, null);
	}

	
	
	/**
	 * Keeps the list for click handling and installs a new adapter, so each load fully redraws the
	 * grid.
	 */
	private void setAdapter(MonthSummaryList attendanceCount) {
		this.response=attendanceCount;
		((GridView)findViewById(R.id.calander)).setAdapter(new AttendanceAdapter(response));		
	}

	
	@Override
	public void dataUpdated(MonthSummaryList data, boolean fromCache) {
		hideProgress();
		setAdapter(data);		
	}

	
	@Override
	public void dataUpdateError() {
		hideProgress();
		setAdapter(new MonthSummaryList());
	}
	
	@Override
	public Class<MonthSummaryList> getModelClass() {
		return MonthSummaryList.class;
	}
	
	
	
}
