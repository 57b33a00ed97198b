/*
 * Robolectric tests that open the parent app's student screens from a signed-in dashboard and
 * check the texts each list, table or page shows for the data served to two qPass ids. Each test
 * opens a screen by its dashboard label. It then waits for the screen's grid or text to be filled,
 * because the data arrives after the screen opens, and compares each cell's texts, each ended by
 * "|". The diary tests also change the date, both by typing and through the date picker, and check
 * that the list or web page follows that date.
 */
package com.garvevel.parent.qpass;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.garvevel.parent.qpass.util.DateUtil;
import com.garvevel.parent.qpass.view.CalanderActivity;
import com.garvevel.parent.qpass.view.CalenderDetailsActivity;
import com.garvevel.parent.qpass.view.DailyWorkActivity;
import com.garvevel.parent.qpass.view.DiaryActivity;
import com.garvevel.parent.qpass.view.HomeActivity;
import com.garvevel.parent.qpass.view.HomeScreeenActivity;
import com.garvevel.parent.qpass.view.HostelActivity;
import com.garvevel.parent.qpass.view.OpenQuizeActivity;
import com.garvevel.parent.qpass.view.RemarksActivity;
import com.garvevel.parent.qpass.view.TransportActivity;
import com.obtetor.garvevel.parent.ac1816qpass.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 5 (calendar), 6 (diary), 7 (remarks), 12 (transport), 16 (hostel), 19 (open quiz marks), 20 (daily work). */
public class StudentListsTest extends ServerTestBase {

    @Test
    public void calendarShowsEachMonthAndATapOpensThatMonthsTables() {
        // QP1001 is the account used by every test except the diary-URL one, which uses QP2002.
        CalanderActivity calendar = open(dashboard("QP1001"), "Calendar", CalanderActivity.class);
        GridView months = calendar.findViewById(R.id.calander);
        // The count is read only after an adapter is set, since the grid is filled after the
        // screen has opened.
        waitUntil(() -> months.getAdapter() != null);
        assertEquals(2, months.getAdapter().getCount());
        // The first cell's texts in order are the month title, the counts line, and then the
        // meetings and holidays notes, with blank lines between the blocks.
        assertEquals("June 2024|20 Working days  1 Holidays  1 Events  No Exams|"
                + "-:MEETING SCHEDULES:-\n\n29/06/2024 PTM\n\n-:HOLIDAYS:-\n\n17/06/2024 Bakrid\n|", itemText(months, 0));

        // Clicks position 1, the second month (July), with no view and id 0. The click starts the
        // details screen that the next line picks up.
        months.performItemClick(null, 1, 0);
        CalenderDetailsActivity july = next(calendar, CalenderDetailsActivity.class);
        assertEquals("July 2024", text(july, R.id.month));
        // Working and present days are both 4 for July, each shown as a label and value in one
        // text view.
        assertEquals("Working Days : 4", text(july, R.id.working));
        assertEquals("Present Days : 4", text(july, R.id.present));
        // Each table holds a single row here, starting with its serial number 1, and ends with an
        // empty text.
        assertEquals("1|17/07/2024|Muharram||", rows(july, R.id.holidays));
        assertEquals("1|27/07/2024|Sports day practice||", rows(july, R.id.events));
        assertEquals("1|Unit test 1|22/07/2024|24/07/2024||", rows(july, R.id.exams));
    }

    @Test
    public void diaryShowsTheEntriesOfTheDateInTheDateField() {
        DiaryActivity diary = open(dashboard("QP1001"), "Diary", DiaryActivity.class);
        GridView entries = diary.findViewById(R.id.diary);
        TextView date = diary.findViewById(R.id.datePicker);
        // The field starts at today's date, so the empty list checked below holds only while the
        // served data has no diary entry dated today.
        assertEquals(DateUtil.todayDate(), date.getText().toString());
        waitUntil(() -> entries.getAdapter() != null);
        assertEquals(0, entries.getAdapter().getCount());

        date.setText("15/07/2024");
        // Typing alone is followed by an explicit call to the Go handler, with a null view, to
        // fetch that date's entries.
        diary.onGo(null);
        waitUntil(() -> entries.getAdapter().getCount() == 3);
        assertEquals("English|Essay on monsoon|", itemText(entries, 0));
        assertEquals("Maths|Exercise 3.2, Q1-5|", itemText(entries, 1));
        assertEquals("Personal Note I|Bring the art kit tomorrow|", itemText(entries, 2));

        // Clicking the date field opens a DatePickerDialog, which is taken as the latest dialog
        // shown.
        date.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month argument is zero-based, so 6 is July and the picked date is 16/07/2024, as the
        // field check below expects.
        picker.updateDate(2024, 6, 16);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the main looper's pending tasks so that the positive button's callback has updated
        // the field before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("16/07/2024", date.getText().toString());
        // No onGo call here: the test expects that picking a date reloads the list by itself, down
        // to the single entry of the 16th.
        waitUntil(() -> entries.getAdapter().getCount() == 1);
        assertEquals("Science|Draw the parts of a plant|", itemText(entries, 0));
    }

    @Test
    public void diaryWithADiaryUrlShowsTheSchoolsPageForTheDate() {
        DiaryActivity diary = open(dashboard("QP2002"), "Diary", DiaryActivity.class);
        WebView page = diary.findViewById(R.id.webView);
        // For this account the entry grid is hidden and a WebView is shown instead.
        assertEquals(View.GONE, diary.findViewById(R.id.diary).getVisibility());
        assertEquals(View.VISIBLE, page.getVisibility());
        // The page URL carries the student id S201 and the date with its slashes as they are,
        // starting from today's date.
        assertEquals("http://localhost:8080/diary?sid=S201&date=" + DateUtil.todayDate(), shadowOf(page).getLastLoadedUrl());

        ((TextView) diary.findViewById(R.id.datePicker)).setText("15/07/2024");
        diary.onGo(null);
        // Checked right after onGo, without waiting, so the new URL must already be requested by
        // the time onGo returns.
        assertEquals("http://localhost:8080/diary?sid=S201&date=15/07/2024", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void remarksTransportOpenQuizAndDailyWorkShowTheirServicesData() {
        // One dashboard is reused to open all four screens in turn.
        HomeActivity dashboard = dashboard("QP1001");

        GridView remarks = open(dashboard, "Remarks", RemarksActivity.class).findViewById(R.id.remarks);
        waitUntil(() -> remarks.getAdapter().getCount() == 2);
        // Each remark cell reads "date : teacher", then the remark, then two empty texts.
        assertEquals("08/07/2024 : Ms. Anita|Reads well.|||", itemText(remarks, 0));
        assertEquals("12/07/2024 : Mr. Kumar|Practise fractions.|||", itemText(remarks, 1));

        TransportActivity transport = open(dashboard, "Transport", TransportActivity.class);
        // This screen fills text views rather than a grid, so the wait is on the title containing
        // the route.
        waitUntil(() -> text(transport, R.id.title).contains("Route"));
        assertEquals("Lake View - Route 3", text(transport, R.id.title));
        assertEquals("Driver Name : Ramesh\nDriver Phone # : 9000000001\nHelper Name : Lakshmi\n"
                + "Pickup Time : 07:40\nDrop Time : 15:50\nVehicle No : TS09 AB 1234\n", text(transport, R.id.description));

        GridView quizzes = open(dashboard, "openQUIZE", OpenQuizeActivity.class).findViewById(R.id.calander);
        waitUntil(() -> quizzes.getAdapter() != null);
        assertEquals(2, quizzes.getAdapter().getCount());
        // The first quiz shows a rank and subject marks without maxima. The second has an empty
        // rank text and gives "/ max" for some subjects only.
        assertEquals("Quiz : Weekly quiz 1\n06/07/2024|Score : 45 / 60|Rank : 4|"
                + "Maths     : 18\nPhysics   : 15\nChemistry : 12\n|", itemText(quizzes, 0));
        assertEquals("Quiz : Weekly quiz 2\n13/07/2024|Score : 38 / 50||"
                + "Maths     : 16\nBiology   : 14 / 20\nGK : 8 / 10\n|", itemText(quizzes, 1));

        // The daily-work screen reuses the id R.id.remarks for its grid, just as the quiz screen
        // reuses R.id.calander.
        GridView work = open(dashboard, "Daily work", DailyWorkActivity.class).findViewById(R.id.remarks);
        waitUntil(() -> work.getAdapter().getCount() == 2);
        assertEquals("Class work|15/07/2024|Completed chapter 4 reading|", itemText(work, 0));
        assertEquals("Home work|15/07/2024|Maths exercise 3.2|", itemText(work, 1));
    }

    @Test
    public void hostelListsTheEnrolmentThenOnlyTheFacilitiesWithATitle() {
        HomeScreeenActivity home = signIn("QP1001");
        // Picks the second student with a null view before the dashboard opens, so the hostel data
        // is that student's.
        home.onStudent2(null);
        HostelActivity hostel = open(next(home, HomeActivity.class), "Hostel", HostelActivity.class);
        GridView entries = hostel.findViewById(R.id.data);
        // the screen starts with one blank entry until the reply comes
        waitUntil(() -> entries.getAdapter().getCount() > 1);
        // Four entries: the enrolment first, then three titled facilities. The exact count checks
        // that no untitled facility appears.
        assertEquals(4, entries.getAdapter().getCount());
        assertEquals("Enrollment information|Twin sharing, G-12|||", itemText(entries, 0));
        assertEquals("Mess|Four meals a day|||", itemText(entries, 1));
        assertEquals("Laundry|Twice a week|||", itemText(entries, 2));
        assertEquals("Gym|6 to 7 am|||", itemText(entries, 3));
    }

    /** The rows of a table, each as its texts joined by "|", one row after the other. */
    private static String rows(CalenderDetailsActivity screen, int table) {
        // The view is cast to TableLayout, so the id must name a table on the details screen.
        return texts((TableLayout) screen.findViewById(table));
    }
}
