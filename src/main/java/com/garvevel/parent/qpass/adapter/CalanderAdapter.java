/*
 * Calendar grid: one cell per MonthSummary in a MonthSummaryList's attendance list. Each cell
 * shows the month name, a one-line summary of working days and the counts of holidays, events and
 * exams, and a multi-line description. The description lists the month's meeting schedules,
 * holidays and exam schedules under their own headings. getView reuses or inflates a cell and
 * hands it to createView; positions past the list are hidden. getItem and getItemId return null
 * and 0 for every position.
 */
package com.garvevel.parent.qpass.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obtetor.garvevel.parent.ac1816qpass.R;
import com.garvevel.parent.qpass.dto.Exam;
import com.garvevel.parent.qpass.dto.Holiday;
import com.garvevel.parent.qpass.dto.MeetingSchedule;
import com.garvevel.parent.qpass.dto.MonthSummary;
import com.garvevel.parent.qpass.dto.MonthSummaryList;
import com.garvevel.parent.qpass.view.AppController;

public class CalanderAdapter extends BaseAdapter {

    final static int ITEM_LAYOUT = R.layout.calander_grid_itm;
    private Context context;
    private MonthSummaryList monthSummaryList;

    {
        context = AppController.getInstance().getApplicationContext();
    }

    /**
     * Stores the list without copying; getCount and getView read its attendance list on every
     * call, so it must be non-null.
     */
    public CalanderAdapter(MonthSummaryList monthSummaryList){
        this.monthSummaryList=monthSummaryList;
    }

    @Override
    public int getCount() {
        return monthSummaryList.attendance.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View item = convertView;
        if (item == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            item = inflater.inflate(ITEM_LAYOUT, null);
        }
        if (position < monthSummaryList.attendance.size()) {
            return createView(monthSummaryList.attendance.get(position), item);
        } else {
            return createView(null, item);
        }
    }

    private View createView(MonthSummary summary, View item) {
        // A null summary, passed for positions past the list, hides the cell; VISIBLE undoes that
        // when a hidden cell is recycled.
        if (summary == null) {
            item.setVisibility(View.GONE);
            return item;
        } else {
            item.setVisibility(View.VISIBLE);
        }
        try {
            ((TextView)item.findViewById(R.id.title)).setText(summary.month);
            TextView v = (TextView)item.findViewById(R.id.working);
            // A month with fewer than one working day shows only "No Working days" and skips the
            // counts. Otherwise the counts are joined with two spaces; for example, 20 days, 2
            // holidays, no events and 1 exam give "20 Working days  2 Holidays  No Events  1
            // Exams".
            if (summary.workingDays<1) {
                v.setText("No Working days");
            }else {
                String str = summary.workingDays+" Working days  ";
                str = str + (summary.holidays.isEmpty()?"No Holidays  ":summary.holidays.size()+" Holidays  ");
                str = str + (summary.meetingSchedules.isEmpty()?"No Events  ":summary.meetingSchedules.size()+" Events  ");
                str = str + (summary.examSchedules.isEmpty()?"No Exams":summary.examSchedules.size()+" Exams");
                v.setText(str);
            }

            // The description is built in a fixed order: meetings, then holidays, then exams. A
            // section appears only when its list is non-empty, and the holiday and exam headings
            // start with a newline to separate them from the section above.
            StringBuffer buffer = new StringBuffer();
            if(summary.meetingSchedules.size()>0) {
                buffer.append("-:MEETING SCHEDULES:-\n\n");
                for (MeetingSchedule event : summary.meetingSchedules) {
                    buffer.append(event.date + " " + event.title + "\n");
                }
            }
            if(summary.holidays.size()>0) {
                buffer.append("\n-:HOLIDAYS:-\n\n");
                for(Holiday holiday:summary.holidays){
                    buffer.append(holiday.date+" "+holiday.occasion+"\n");
                }
            }
            // The description view is looked up here, but its text is set only after the exam
            // section is appended.
            v = (TextView)item.findViewById(R.id.description);

            if(summary.examSchedules.size()>0) {
                buffer.append("\n-:EXAM SCHEDULES:-\n\n");
                for (Exam exam : summary.examSchedules) {
                    // Each exam line shows its start and end dates joined by " - ", then its
                    // title.
                    buffer.append(exam.startDate+" - "+exam.endDate+" " + exam.title + "\n");
                }
            }
            v.setText(buffer.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return item;
    }
}
