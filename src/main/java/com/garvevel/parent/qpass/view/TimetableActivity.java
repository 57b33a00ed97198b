/*
 * Loads the student's timetable through loadData and, once the DataHandler callback delivers it,
 * lists each day's periods in its own table. dataUpdated must store the result in timetable before
 * populateView runs, because the lookup helper reads that field. populateView maps DAYS index 0 to
 * the all-day table and indexes 1 to 6 to Monday through Saturday. For each day it adds one row
 * per period in Constants.PERIODS that has a schedule. A day without its own entry in the
 * schedules map falls back to the entry under the empty key.
 */
package com.garvevel.parent.qpass.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.obtetor.garvevel.parent.ac1816qpass.R;
import com.garvevel.parent.qpass.dto.Timetable;
import com.garvevel.parent.qpass.dto.TimetableSchedule;
import com.garvevel.parent.qpass.util.Constants;
import com.garvevel.parent.qpass.util.DataHandler;

import java.util.Map;

public class TimetableActivity extends BaseActivity implements DataHandler<Timetable> {
    /**
     * The row layout is inflated once for each period that is shown.
     */
    static final int CHILD_ITEM_ROW = R.layout.timetable_row_item;
    private Timetable timetable;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timetable);
        ((TextView)this.findViewById(R.id.class_teacher)).setText(AppController.profile.info);
        loadAdd();
        // The "timetable" key and this handler go to the base loader, and results come back
        // through dataUpdated or dataUpdateError.
        loadData("timetable", this, null);
    }

    private void populateView() {
        String day = Constants.DAYS[0];
        LinearLayout table = (LinearLayout) this.findViewById(R.id.allday_table);
        populateView(day, table);
        // requestLayout makes the refilled table remeasure with its new rows.
        table.requestLayout();

        day = Constants.DAYS[1];
        table = (LinearLayout) this.findViewById(R.id.monday_table);
        populateView(day, table);
        table.requestLayout();

        day = Constants.DAYS[2];
        table = (LinearLayout) this.findViewById(R.id.tuesday_table);
        populateView(day, table);
        table.requestLayout();

        day = Constants.DAYS[3];
        table = (LinearLayout) this.findViewById(R.id.wednesday_table);
        populateView(day, table);
        table.requestLayout();

        day = Constants.DAYS[4];
        table = (LinearLayout) this.findViewById(R.id.thursday_table);
        populateView(day, table);
        table.requestLayout();

        day = Constants.DAYS[5];
        table = (LinearLayout) this.findViewById(R.id.friday_table);
        populateView(day, table);
        table.requestLayout();

        day = Constants.DAYS[6];
        table = (LinearLayout) this.findViewById(R.id.saturday_table);
        populateView(day, table);
        table.requestLayout();
    }

    private void populateView(String day, LinearLayout table) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Clearing first means a second dataUpdated call replaces the rows instead of appending to
        // them.
        table.removeAllViews();
        for (String period  : Constants.PERIODS) {
            TimetableSchedule timetableSchedule = getTimetableSchedule(day, period);
            if (timetableSchedule == null)
                continue;
            // For a non-empty day name, a row needs both time and incharge to be non-empty. For
            // the empty day name, every schedule found is listed. Example: a named day whose
            // period has time "9:00" but a null incharge is skipped.
            if (!day.isEmpty() && !(timetableSchedule.time != null && !timetableSchedule.time.isEmpty() && timetableSchedule.incharge != null && !timetableSchedule.incharge.isEmpty()))
                continue;
            // Inflating with a null parent returns the TableRow itself, which addView attaches
            // with default layout parameters.
            TableRow tr = (TableRow) inflater.inflate(CHILD_ITEM_ROW, null);
            ((TextView)tr.findViewById(R.id.period)).setText(timetableSchedule.period);
            ((TextView)tr.findViewById(R.id.time)).setText("Time "+timetableSchedule.time);
            ((TextView)tr.findViewById(R.id.subject)).setText(timetableSchedule.subject);
            ((TextView)tr.findViewById(R.id.incharge)).setText(timetableSchedule.incharge);
            table.addView(tr);
        }
    }

    @Override
    public void dataUpdated(Timetable result, boolean fromCache) {
        hideProgress();
        timetable = result;
        populateView();
    }

    @Override
    public void dataUpdateError() {
        // On error, any previously drawn tables stay as they were.
        hideProgress();
    }

    @Override
    public Class<Timetable> getModelClass() {
        return Timetable.class;
    }

    private TimetableSchedule getTimetableSchedule(String day, String period) {
        Map<String, TimetableSchedule> schedules;
        // The day's own map is used if its key exists, otherwise the map under "". A key present
        // with a null value gives null without trying the fallback. A null map or a missing period
        // returns null, which populateView skips.
        if (timetable.schedules.containsKey(day))
            schedules = timetable.schedules.get(day);
        else
            schedules = timetable.schedules.get("");
        if (schedules != null)
            return schedules.get(period);
        return null;
    }
}
