/*
 * Detail screen for one month, built from the MonthSummary passed in the "monthSummary" extra. It
 * writes the working and present day counts and the month name into text views. It then fills an
 * absences table and a holidays table, inflating one row layout per entry. Matching helpers for
 * meeting and exam tables follow the same pattern with their own row layouts.
 */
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
		// The extra must be present: getProperty returns null when it is missing, and the lines
		// below dereference the result.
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
		// Serial numbers start at 1 and advance only after a row is added, so a row that fails
		// leaves no gap; for entries A, B, C the rows read 1 A, 2 B, 3 C.
		int i=1;
		// Each string in attendance is listed as an absent day, in list order.
		for(String dateString : monthSummary.attendance)
		{
			try
			{
				
				// Inflated with a null parent, so layout attributes on the row's root are dropped
				// and the table supplies default row parameters on addView.
				TableRow tableRow=(TableRow)inflater.inflate(R.layout.three_column_row, null);
				((TextView)tableRow.findViewById(R.id.text1)).setText(""+(i));
				((TextView)tableRow.findViewById(R.id.text2)).setText(dateString);
				((TextView)tableRow.findViewById(R.id.text3)).setText("Absent");
				
				table.addView(tableRow);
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
				
				TableRow tableRow=(TableRow)inflater.inflate(R.layout.three_column_row, null);
				((TextView)tableRow.findViewById(R.id.text1)).setText(""+(i));
				((TextView)tableRow.findViewById(R.id.text2)).setText(holiday.date);
				((TextView)tableRow.findViewById(R.id.text3)).setText(holiday.occasion);
				
				table.addView(tableRow);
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
		for(MeetingSchedule meetingSchedule: monthSummary.meetingSchedules)
		{
			try
			{
				
				TableRow tableRow=(TableRow)inflater.inflate(R.layout.three_column_row, null);
				((TextView)tableRow.findViewById(R.id.text1)).setText(""+(i));
				((TextView)tableRow.findViewById(R.id.text2)).setText(meetingSchedule.date);
				((TextView)tableRow.findViewById(R.id.text3)).setText(meetingSchedule.discription);
				
				table.addView(tableRow);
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
		for(Exam exam: monthSummary.examSchedules)
		{
			try
			{
				
				// Exams use the four-column row layout: number, title, start date and end date.
				TableRow tableRow=(TableRow)inflater.inflate(R.layout.four_columns_row, null);
				((TextView)tableRow.findViewById(R.id.text1)).setText(""+(i));
				((TextView)tableRow.findViewById(R.id.text2)).setText(exam.title);
				((TextView)tableRow.findViewById(R.id.text3)).setText(exam.startDate);
				((TextView)tableRow.findViewById(R.id.text4)).setText(exam.endDate);
				
				table.addView(tableRow);
				i++;
				
			}catch (Exception e) {
			}

		}
		
		table.requestLayout();
	}
	
}
