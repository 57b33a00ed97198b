/*
 * Checks the record screens of the first student of QP1001 against the sample data: exams,
 * reports, assessments, attendance, timetable, notifications and the knowledge base. Each test
 * opens a screen from the dashboard, waits for its adapter or table to fill, and compares the
 * rendered text as flattened by texts, where each child's text is followed by a "|". Taps go
 * through performItemClick with a view built by the adapter. A tap that should open nothing is
 * checked by finding the started-activity queue empty.
 */
package com.garvevel.parent.qpass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TableLayout;

import com.garvevel.parent.qpass.view.AssessmentsActivity;
import com.garvevel.parent.qpass.view.AttachmentViewerActivity;
import com.garvevel.parent.qpass.view.AttendanceActivity;
import com.garvevel.parent.qpass.view.AttendanceDetailsActivity;
import com.garvevel.parent.qpass.view.ExamActivity;
import com.garvevel.parent.qpass.view.HomeActivity;
import com.garvevel.parent.qpass.view.KnowledgeBaseActivity;
import com.garvevel.parent.qpass.view.KnowledgeDetailsActivity;
import com.garvevel.parent.qpass.view.NotificationsActivity;
import com.garvevel.parent.qpass.view.ResultActivity;
import com.garvevel.parent.qpass.view.TimetableActivity;
import com.garvevel.parent.qpass.view.WebViewActivity;
import com.obtetor.garvevel.parent.ac1816qpass.R;

import org.junit.Test;

/**
 * Jobs 8 (exams), 9 (reports), 10 (assessments), 11 (attendance), 17 (timetable),
 * 18 (notifications) and 21 (knowledge base), for Arjun Rao (S101, 5A) of QP1001.
 */
public class SchoolRecordsTest extends ServerTestBase {

    @Test
    public void examsListAndOnlyAnExamWithAKnowledgeItemOpensIt() {
        // The exams screen reuses the remarks grid id.
        ExamActivity exams = open(dashboard("QP1001"), "Exam", ExamActivity.class);
        GridView list = exams.findViewById(R.id.remarks);
        waitUntil(() -> list.getAdapter().getCount() > 0);
        assertEquals(2, list.getAdapter().getCount());
        // Trailing bars come from child views that show no text, since each child is still
        // followed by a '|'.
        assertEquals("Unit test 1 22/07/2024 - 24/07/2024|"
                + "22/07/2024 : 09:00 : English\n23/07/2024 : 09:00 : Maths\n|||", itemText(list, 0));
        assertEquals("Term 1 16/09/2024 - 20/09/2024|16/09/2024 : 09:00 : English\n|||", itemText(list, 1));

        // The second exam has no knowledge item, so tapping it starts nothing; the first opens its
        // syllabus in the knowledge details screen.
        tap(list, 1);
        assertNull(shadowOf(exams).getNextStartedActivity());
        tap(list, 0);
        KnowledgeDetailsActivity syllabus = next(exams, KnowledgeDetailsActivity.class);
        assertEquals("Unit test 1 syllabus", text(syllabus, R.id.title));
        assertEquals("Chapters 1-3.", text(syllabus, R.id.description));
    }

    @Test
    public void reportsShowEachExamWithItsMarksTable() {
        ResultActivity reports = open(dashboard("QP1001"), "Reports", ResultActivity.class);
        ExpandableListView list = reports.findViewById(R.id.result);
        // The expandable adapter has no groups until the reply arrives, so the wait is on its
        // group count.
        waitUntil(() -> list.getExpandableListAdapter().getGroupCount() > 0);
        ExpandableListAdapter exams = list.getExpandableListAdapter();
        assertEquals(2, exams.getGroupCount());
        // Group views are built with no convertView, so each call inflates a fresh view.
        assertEquals("Unit test 1|22/07/2024 to 24/07/2024|", texts(exams.getGroupView(0, false, null, list)));
        assertEquals("Term 1|16/09/2024 to 20/09/2024|", texts(exams.getGroupView(1, false, null, list)));

        // The child is a marks table of a header row and then one row per subject: a row such as
        // English 25 9 21 flattens to "English|25|9|21|", and its parent adds one more bar.
        View table = exams.getChildView(0, 0, true, null, list);
        assertEquals("Subject|Max marks|Pass marks|Score||English|25|9|21||Maths|25|9|18|||", texts(table));
        // the same child view shown for the next exam holds only that exam's rows
        assertEquals("Subject|Max marks|Pass marks|Score||English|80|28||||",
                texts(exams.getChildView(1, 0, true, table, list)));
    }

    @Test
    public void assessmentsShowTheReportPageAndTheImagesThatOpenInAWebView() {
        // The report page URL carries the student id S101.
        AssessmentsActivity assessments = open(dashboard("QP1001"), "Assessments", AssessmentsActivity.class);
        WebView page = assessments.findViewById(R.id.webView);
        assertEquals("http://localhost:8080/reports?sid=S101", shadowOf(page).getLastLoadedUrl());
        // The page is blanked first, so the sync button is shown to reload the report URL rather
        // than leave the earlier load as the last one.
        page.loadUrl("about:blank");
        assessments.findViewById(R.id.sync).performClick();
        assertEquals("http://localhost:8080/reports?sid=S101", shadowOf(page).getLastLoadedUrl());

        GridView gallery = assessments.findViewById(R.id.gallery);
        // getAdapter stays null until the gallery is given its adapter, so the wait is on it being
        // set.
        waitUntil(() -> gallery.getAdapter() != null);
        assertEquals(2, gallery.getAdapter().getCount());
        // Each gallery item flattens to an empty image part followed by its caption.
        assertEquals("|Reading test|", itemText(gallery, 0));
        assertEquals("|Maths quiz|", itemText(gallery, 1));

        // The second image opens in a WebView screen that gets the file URL as the loctionUrl
        // extra and wraps it in an img tag through loadData.
        tap(gallery, 1);
        WebViewActivity image = next(assessments, WebViewActivity.class);
        assertEquals("http://localhost:8080/files/S101-a2.png", image.getIntent().getStringExtra("loctionUrl"));
        WebView imageView = image.findViewById(R.id.webView);
        assertTrue(shadowOf(imageView).getLastLoadData().data
                .contains("<img src=\"http://localhost:8080/files/S101-a2.png\"/>"));
    }

    @Test
    public void attendanceMonthsOpenTheirAbsencesAndHolidays() {
        // Each month row shows the month name, its working days and its present days.
        AttendanceActivity attendance = open(dashboard("QP1001"), "Attendance", AttendanceActivity.class);
        GridView months = attendance.findViewById(R.id.calander);
        waitUntil(() -> months.getAdapter() != null);
        assertEquals(2, months.getAdapter().getCount());
        assertEquals("June 2024|20|18|", itemText(months, 0));
        assertEquals("July 2024|4|4|", itemText(months, 1));

        // Tapping June opens its details: the absence table numbers each absent date, and the
        // holiday table lists each holiday, one row per entry.
        tap(months, 0);
        AttendanceDetailsActivity june = next(attendance, AttendanceDetailsActivity.class);
        assertEquals("June 2024", text(june, R.id.month));
        assertEquals("Working Days : 20", text(june, R.id.working));
        assertEquals("Present Days : 18", text(june, R.id.present));
        assertEquals("1|10/06/2024|Absent||2|21/06/2024|Absent||",
                texts(june.<TableLayout>findViewById(R.id.attendance)));
        assertEquals("1|17/06/2024|Bakrid||", texts(june.<TableLayout>findViewById(R.id.holidays)));
    }

    @Test
    public void timetableDaysFallBackToAllDaysAndDropRowsWithoutTimeOrIncharge() {
        TimetableActivity timetable = open(dashboard("QP1001"), "Timetable", TimetableActivity.class);
        ViewGroup allDays = timetable.findViewById(R.id.allday_table);
        // The all-days table is built from the reply, so any child rows mean it is ready.
        waitUntil(() -> allDays.getChildCount() > 0);
        assertEquals("Teacher: Ms. Anita", text(timetable, R.id.class_teacher));
        // 5A: all days periods 1-4, period 4 without incharge; Saturday its own 1-3, 3 without time
        String everyDay = "1|Time 08:30|English|Ms. Anita||2|Time 09:15|Maths|Mr. Kumar||"
                + "3|Time 10:15|Science|Ms. Leela||";
        // The all-days table keeps period 4 with an empty teacher cell, but each weekday table
        // that falls back to the all-days list leaves that row out.
        assertEquals(everyDay + "4|Time 11:00|Library|||", texts(allDays));
        for (int day : new int[] {R.id.monday_table, R.id.tuesday_table, R.id.wednesday_table,
                R.id.thursday_table, R.id.friday_table}) {
            assertEquals(everyDay, texts(timetable.findViewById(day)));
        }
        // Saturday has its own periods, so it shows those instead of the all-days list, minus its
        // period 3, which has no time.
        assertEquals("1|Time 08:30|Art|Mr. Joseph||2|Time 09:15|Games|Mr. Ravi||",
                texts(timetable.findViewById(R.id.saturday_table)));
    }

    @Test
    public void notificationsOpenOnlyTheirAttachment() {
        // Notifications also use the remarks grid; each row shows the type and time, then the
        // message.
        NotificationsActivity notifications = open(dashboard("QP1001"), "Notifications", NotificationsActivity.class);
        GridView list = notifications.findViewById(R.id.remarks);
        waitUntil(() -> list.getAdapter().getCount() > 0);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("SMS : 12/07/2024 10:05 : |No school tomorrow (rain).|||", itemText(list, 0));
        assertEquals("SMS : 08/07/2024 14:30 : |Unit test 1 timetable attached.|||", itemText(list, 1));

        // The first notification has no attachment and opens nothing, while the second starts an
        // ACTION_VIEW intent for its PDF URL.
        tap(list, 0);
        assertNull(shadowOf(notifications).getNextStartedActivity());
        tap(list, 1);
        Intent view = shadowOf(notifications).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://localhost:8080/files/ut1.pdf", view.getDataString());
    }

    @Test
    public void knowledgeItemsOpenAPdfInTheViewerAndOtherAttachmentsByView() {
        HomeActivity dashboard = dashboard("QP1001");
        KnowledgeBaseActivity knowledge = open(dashboard, "Knowledge Base", KnowledgeBaseActivity.class);
        GridView list = knowledge.findViewById(R.id.remarks);
        waitUntil(() -> list.getAdapter().getCount() > 0);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Fractions Maths|Adding like fractions.|||", itemText(list, 0));
        assertEquals("Plants Science|Parts of a plant.|||", itemText(list, 1));

        tap(list, 0);
        KnowledgeDetailsActivity fractions = next(knowledge, KnowledgeDetailsActivity.class);
        assertEquals("Fractions", text(fractions, R.id.title));
        assertEquals("Adding like fractions.", text(fractions, R.id.description));
        // A PDF attachment opens in the in-app attachment viewer, with the file URL as the url
        // extra.
        click(fractions, "Attachment");
        AttachmentViewerActivity viewer = next(fractions, AttachmentViewerActivity.class);
        assertEquals("http://localhost:8080/files/fractions.pdf", viewer.getIntent().getStringExtra("url"));

        // The list screen is tapped again after the first details screen; that earlier intent was
        // already taken by next, so this call reads the intent of the second item.
        tap(list, 1);
        KnowledgeDetailsActivity plants = next(knowledge, KnowledgeDetailsActivity.class);
        click(plants, "Attachment");
        // An attachment that is not a PDF is handed on as an ACTION_VIEW intent instead.
        Intent view = shadowOf(plants).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://localhost:8080/files/plants.png", view.getDataString());
    }

    private static void tap(AdapterView<?> list, int position) {
        // The item view is built fresh from the adapter, and position doubles as the id that the
        // click listener receives.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** Clicks the activity's button with that label. */
    private static void click(Activity activity, String label) {
        // Searches the whole window from the decor view, so a button in any nested layout is
        // found; a missing label gives null, and the click then throws a NullPointerException.
        Button button = find(activity.getWindow().getDecorView(), label);
        button.performClick();
    }

    private static Button find(View view, String label) {
        // contentEquals compares against the button's CharSequence text directly, with no
        // conversion to String first.
        if (view instanceof Button && label.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        // Walks the children depth-first and returns the first match in child order; for a view
        // that is not a group the loop does not run.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Button found = find(((ViewGroup) view).getChildAt(i), label);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
