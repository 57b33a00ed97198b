/*
 * Shows the details of one month: attendance counts, then tables of holidays, meetings and exams.
 * The MonthSummary arrives as the "monthSummary" extra. Each fill method inflates one row layout
 * per item into its table.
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

public class CalenderDetailsActivity extends BaseActivity{

    private MonthSummary monthSummary;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calender_details);
        loadAdd();
        // The calling screen must supply this extra; the fields below are read without a null
        // check.
        monthSummary = getProperty("monthSummary",MonthSummary.class);
        TextView textView = ((TextView)findViewById(R.id.working));
        // A count of zero or less means no attendance data, so both lines show "-" instead of
        // numbers.
        if(monthSummary.workingDays>0){
            textView.setText("Working Days : " + monthSummary.workingDays);
            ((TextView)findViewById(R.id.present)).setText("Present Days : "+monthSummary.presentDats);
        }else{
            textView.setText("Working Days : -");
            ((TextView)findViewById(R.id.present)).setText("Present Days : -");
        }
        ((TextView)findViewById(R.id.month)).setText(monthSummary.month);

        fillHolidays();
        fillEvents();
        fillExams();
    }

    /**
     * Rows are numbered from 1. The counter increases only after a row is added, so a failing item
     * leaves no gap; if the second holiday fails, the third is numbered 2.
     */
    private void fillHolidays(){
        TableLayout table_layout = (TableLayout)findViewById(R.id.holidays);
        int i=1;
        LayoutInflater inflater = (LayoutInflater) getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        for(Holiday holiday:monthSummary.holidays){
            try{
                // Inflated without a parent, so the row's own layout params are not applied until
                // addView attaches it.
                TableRow row = (TableRow) inflater.inflate(R.layout.three_column_row, null);
                ((TextView)row.findViewById(R.id.text1)).setText(""+i);
                ((TextView)row.findViewById(R.id.text2)).setText(holiday.date);
                ((TextView)row.findViewById(R.id.text3)).setText(holiday.occasion);
                table_layout.addView(row);
                i++;
            }
            catch (Exception ignored){}
        }
        // Requests a new layout pass so the table is measured again with the added rows.
        table_layout.requestLayout();
    }

    /**
     * Same numbering and skip-on-failure rule as fillHolidays, using each meeting's date and
     * description.
     */
    private void fillEvents(){
        TableLayout table_layout = (TableLayout)findViewById(R.id.events);
        int i=1;
        LayoutInflater inflater = (LayoutInflater) getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        for(MeetingSchedule meetingSchedule :monthSummary.meetingSchedules){
            try{
                TableRow row = (TableRow) inflater.inflate(R.layout.three_column_row, null);
                ((TextView)row.findViewById(R.id.text1)).setText(""+i);
                ((TextView)row.findViewById(R.id.text2)).setText(meetingSchedule.date);
                ((TextView)row.findViewById(R.id.text3)).setText(meetingSchedule.discription);
                table_layout.addView(row);
                i++;
            }
            catch (Exception ignored){}
        }
        table_layout.requestLayout();
    }

    /**
     * Uses the four-column row so each exam shows its title, start date and end date after the
     * serial number.
     */
    private void fillExams(){
        TableLayout table_layout = (TableLayout)findViewById(R.id.exams);
        int i=1;
        LayoutInflater inflater = (LayoutInflater) getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        for(Exam exam:monthSummary.examSchedules){
            try{
                TableRow row = (TableRow) inflater.inflate(R.layout.four_columns_row, null);
                ((TextView)row.findViewById(R.id.text1)).setText(""+i);
                ((TextView)row.findViewById(R.id.text2)).setText(exam.title);
                ((TextView)row.findViewById(R.id.text3)).setText(exam.startDate);
                ((TextView)row.findViewById(R.id.text4)).setText(exam.endDate);
                table_layout.addView(row);
                i++;
            }
            catch (Exception ignored){}
        }
        table_layout.requestLayout();
    }
}
