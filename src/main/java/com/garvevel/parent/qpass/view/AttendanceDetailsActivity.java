package com.garvevel.parent.qpass.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.obtetor.garvevel.parent.ac1816qpass.R;
import com.garvevel.parent.qpass.dto.Exam;
import com.garvevel.parent.qpass.dto.Holiday;
import com.garvevel.parent.qpass.dto.MeetingSchedule;
import com.garvevel.parent.qpass.dto.MonthSummary;

public class AttendanceDetailsActivity extends BaseActivity {

	private MonthSummary monthSummary;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_attendance_details);
		loadAdd();
		monthSummary = getProperty("monthSummary", MonthSummary.class);
		((TextView)findViewById(R.id.working)).setText("Working Days : "+monthSummary.workingDays);
		((TextView)findViewById(R.id.present)).setText("Present Days : "+monthSummary.presentDats);
		((TextView)findViewById(R.id.month)).setText(monthSummary.month);
		
		fillAttendance();
		fillHolidays();
	}
	
	
	
	
	private void fillAttendance() {
		
		TableLayout table=(TableLayout)findViewById(R.id.attendance);
		LayoutInflater inflater = (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		int i=1;
		for(String dateString : monthSummary.attendance)
		{
			try
			{
				
				TableRow tabeleRow=(TableRow)inflater.inflate(R.layout.three_column_row, null);
				((TextView)tabeleRow.findViewById(R.id.text1)).setText(""+(i));
				((TextView)tabeleRow.findViewById(R.id.text2)).setText(dateString);
				((TextView)tabeleRow.findViewById(R.id.text3)).setText("Absent");
				
				table.addView(tabeleRow);
				i++;
				
			}catch (Exception e) {
			}

		}
		
		table.requestLayout();
			
	}



	private void fillHolidays() {
		
		TableLayout table=(TableLayout)findViewById(R.id.holidays);
		LayoutInflater inflater = (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		int i=1;
		for(Holiday  holiday: monthSummary.holidays)
		{
			try
			{
				
				TableRow tabeleRow=(TableRow)inflater.inflate(R.layout.three_column_row, null);
				((TextView)tabeleRow.findViewById(R.id.text1)).setText(""+(i));
				((TextView)tabeleRow.findViewById(R.id.text2)).setText(holiday.date);
				((TextView)tabeleRow.findViewById(R.id.text3)).setText(holiday.occasion);
				
				table.addView(tabeleRow);
				i++;
				
			}catch (Exception e) {
			}

		}
		
		table.requestLayout();
	}
	
	
	private void fillEvents() {
		
		TableLayout table=(TableLayout)findViewById(R.id.events);
		LayoutInflater inflater = (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		int i=1;
		for(MeetingSchedule  holiday: monthSummary.meetingSchedules)
		{
			try
			{
				
				TableRow tabeleRow=(TableRow)inflater.inflate(R.layout.three_column_row, null);
				((TextView)tabeleRow.findViewById(R.id.text1)).setText(""+(i));
				((TextView)tabeleRow.findViewById(R.id.text2)).setText(holiday.date);
				((TextView)tabeleRow.findViewById(R.id.text3)).setText(holiday.discription);
				
				table.addView(tabeleRow);
				i++;
				
			}catch (Exception e) {
			}

		}
		
		table.requestLayout();
	}
	
	
	private void fillExams() {
		
		TableLayout table=(TableLayout)findViewById(R.id.exams);
		LayoutInflater inflater = (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		int i=1;
		for(Exam  holiday: monthSummary.examSchedules)
		{
			try
			{
				
				TableRow tabeleRow=(TableRow)inflater.inflate(R.layout.four_columns_row, null);
				((TextView)tabeleRow.findViewById(R.id.text1)).setText(""+(i));
				((TextView)tabeleRow.findViewById(R.id.text2)).setText(holiday.title);
				((TextView)tabeleRow.findViewById(R.id.text3)).setText(holiday.startDate);
				((TextView)tabeleRow.findViewById(R.id.text4)).setText(holiday.endDate);
				
				table.addView(tabeleRow);
				i++;
				
			}catch (Exception e) {
			}

		}
		
		table.requestLayout();
	}
	
}
