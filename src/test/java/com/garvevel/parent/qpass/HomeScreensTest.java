/*
 * Robolectric tests for the home screen reached after sign-in and for the student dashboard. They
 * check which student slots show for a parent's list, the gallery tab, and the school message that
 * appears after a delay. They also cover the leave and logout confirmations, and check that
 * dashboard tiles follow the server's menu flags, with each tile starting its own activity. QP1001
 * gets 16 tiles and QP2002 gets 13, with three turned off.
 */
package com.garvevel.parent.qpass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;

import com.garvevel.parent.qpass.dto.AppMenuItem;
import com.garvevel.parent.qpass.util.DataBaseUtil;
import com.garvevel.parent.qpass.view.AppController;
import com.garvevel.parent.qpass.view.AssessmentsActivity;
import com.garvevel.parent.qpass.view.AttendanceActivity;
import com.garvevel.parent.qpass.view.CalanderActivity;
import com.garvevel.parent.qpass.view.DailyWorkActivity;
import com.garvevel.parent.qpass.view.DiaryActivity;
import com.garvevel.parent.qpass.view.ExamActivity;
import com.garvevel.parent.qpass.view.FeedbackActivity;
import com.garvevel.parent.qpass.view.FinanceActivity;
import com.garvevel.parent.qpass.view.HomeActivity;
import com.garvevel.parent.qpass.view.HomeScreeenActivity;
import com.garvevel.parent.qpass.view.HostelActivity;
import com.garvevel.parent.qpass.view.KnowledgeBaseActivity;
import com.garvevel.parent.qpass.view.NotificationsActivity;
import com.garvevel.parent.qpass.view.OpenQuizeActivity;
import com.garvevel.parent.qpass.view.RegistrationActivity;
import com.garvevel.parent.qpass.view.RemarksActivity;
import com.garvevel.parent.qpass.view.ResultActivity;
import com.garvevel.parent.qpass.view.StudentProfileActivity;
import com.garvevel.parent.qpass.view.TimetableActivity;
import com.garvevel.parent.qpass.view.TransportActivity;
import com.obtetor.garvevel.parent.ac1816qpass.FlashActivity;
import com.obtetor.garvevel.parent.ac1816qpass.R;

import com.google.android.material.tabs.TabLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job 3, the home screen (student picker and gallery), and job 4, the dashboard. */
public class HomeScreensTest extends ServerTestBase {

    @Test
    public void homeListsTheParentsStudentsAndTheGalleryTab() {
        HomeScreeenActivity home = signIn("QP1001");
        // The tab contents are built after the server reply, so the test waits until both the
        // student list and the gallery web view exist.
        waitUntil(() -> home.findViewById(R.id.student1Name) != null && home.findViewById(R.id.webView) != null);

        TabLayout tabs = home.findViewById(R.id.tabs);
        assertEquals("Home", tabs.getTabAt(0).getText().toString());
        assertEquals("Gallery & News", tabs.getTabAt(1).getText().toString());
        assertEquals("Arjun Rao", text(home, R.id.student1Name));
        // Only the ending is checked because the class line carries a position and label prefix in
        // front of the section.
        assertTrue(text(home, R.id.student1Clss).endsWith("5A"));
        assertEquals("Meera Rao", text(home, R.id.student2Name));
        assertTrue(text(home, R.id.student2Clss).endsWith("8B"));
        assertEquals(View.VISIBLE, home.findViewById(R.id.sudent2).getVisibility());
        // This parent has two students, so the third and fourth slots stay hidden.
        assertEquals(View.GONE, home.findViewById(R.id.sudent3).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.sudent4).getVisibility());
        WebView gallery = home.findViewById(R.id.webView);
        assertEquals("http://localhost:8080/gallery", shadowOf(gallery).getLastLoadedUrl());

        // the school's instant message comes 500 ms after the screen; its OK reloads the gallery
        assertNotEquals("Term 2 fee is due by 31/07/2024", message(ShadowAlertDialog.getLatestAlertDialog()));
        // Advancing the main looper clock by 500 ms releases the delayed message dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        AlertDialog instant = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Term 2 fee is due by 31/07/2024", message(instant));
        // A different page is loaded first so the reload back to the gallery page can be seen.
        gallery.loadUrl("http://localhost:8080/gallery/album/3");
        instant.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the button click posted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://localhost:8080/gallery", shadowOf(gallery).getLastLoadedUrl());

        home.onStudent2(null);
        HomeActivity dashboard = next(home, HomeActivity.class);
        assertEquals("S102", AppController.profile.sid);
        assertEquals("Meera Rao", text(dashboard, R.id.studentName));
        // Picking a student finishes the home screen, so back from the dashboard does not return
        // to it.
        assertTrue(home.isFinishing());

        // a student picked within the 500 ms: the message is not shown on the home screen left
        HomeScreeenActivity left = signIn("QP1001");
        left.onStudent1(null);
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        // 600 ms passes the 500 ms delay. An unchanged latest dialog proves the scheduled message
        // was dropped once the screen was left.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertSame(before, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void backAsksAndLogoutSendsTheNextStartToRegistration() {
        HomeScreeenActivity home = signIn("QP1001");

        home.onBackPressed();
        AlertDialog leave = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to leave?", message(leave));
        assertFalse(home.isFinishing());
        // The negative answer dismisses the dialog and keeps the screen open.
        leave.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(home.isFinishing());

        home.onLogout(null);
        AlertDialog logout = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to logout?", message(logout));
        logout.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());
        // Logout empties the stored profile, so the saved list has zero students.
        assertEquals(0, DataBaseUtil.getProfile(RuntimeEnvironment.getApplication()).students.size());

        FlashActivity flash = Robolectric.buildActivity(FlashActivity.class).setup().get();
        // Lets the splash screen's delayed work run. With no stored students it starts
        // RegistrationActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        next(flash, RegistrationActivity.class);
    }

    @Test
    public void dashboardHasATilePerMenuFlagEachOpeningItsScreen() {
        // LinkedHashMap keeps insertion order, which is the tile order the grid must match.
        Map<String, Class<? extends Activity>> screens = new LinkedHashMap<>();
        screens.put("Calendar", CalanderActivity.class);
        screens.put("Diary", DiaryActivity.class);
        screens.put("Remarks", RemarksActivity.class);
        screens.put("Exam", ExamActivity.class);
        screens.put("Reports", ResultActivity.class);
        screens.put("Assessments", AssessmentsActivity.class);
        screens.put("openQUIZE", OpenQuizeActivity.class);
        screens.put("Attendance", AttendanceActivity.class);
        screens.put("Transport", TransportActivity.class);
        screens.put("Fees Details", FinanceActivity.class);
        screens.put("Hostel", HostelActivity.class);
        screens.put("Timetable", TimetableActivity.class);
        screens.put("Notifications", NotificationsActivity.class);
        screens.put("Daily work", DailyWorkActivity.class);
        screens.put("Knowledge Base", KnowledgeBaseActivity.class);
        screens.put("Feedback", FeedbackActivity.class);

        HomeActivity dashboard = dashboard("QP1001");
        assertEquals("Arjun Rao", text(dashboard, R.id.studentName));
        assertEquals("Welcome, Mr. Rao", text(dashboard, R.id.msg));
        GridView menu = dashboard.findViewById(R.id.menu);
        assertEquals(new ArrayList<>(screens.keySet()), titles(menu));
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            String title = ((AppMenuItem) menu.getAdapter().getItem(i)).title;
            // Each tile's text begins with its title between bars, whatever follows.
            assertTrue(itemText(menu, i), itemText(menu, i).startsWith("|" + title + "|"));
            // getNextStartedActivity takes the started intent off the queue, so each loop pass
            // sees only the start its own click made.
            menu.performItemClick(null, i, menu.getAdapter().getItemId(i));
            assertEquals(title, screens.get(title).getName(),
                    shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        }
        // Index 7 is Attendance and index 1 is Diary in the full 16-tile order, and their subtitle
        // texts are checked too.
        assertEquals("|Attendance|Attendance report|", itemText(menu, 7));
        assertEquals("|Diary|Homework and notes|", itemText(menu, 1));

        dashboard.onProfile(null);
        assertEquals(StudentProfileActivity.class.getName(),
                shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        // The dashboard also asks before leaving rather than finishing at once.
        dashboard.onBackPressed();
        AlertDialog leave = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to leave?", message(leave));
        assertFalse(dashboard.isFinishing());
        dashboard.onHome(null);
        next(dashboard, HomeScreeenActivity.class);
        // Going home finishes the dashboard as it starts the home screen.
        assertTrue(dashboard.isFinishing());
    }

    @Test
    public void menuFlagsTurnedOffLeaveOutTheirTilesAndTheRestStillOpenTheirScreens() {
        HomeActivity dashboard = dashboard("QP2002");
        GridView menu = dashboard.findViewById(R.id.menu);
        List<String> titles = titles(menu);
        // Three flags off leaves 16 − 3 = 13 tiles.
        assertEquals(13, titles.size());
        assertFalse(titles.contains("Hostel"));
        assertFalse(titles.contains("openQUIZE"));
        assertFalse(titles.contains("Assessments"));
        // the tiles after the missing ones moved up, and still open their own screens
        open(dashboard, "Attendance", AttendanceActivity.class);
        open(dashboard, "Timetable", TimetableActivity.class);
    }

    private static List<String> titles(GridView menu) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            // Reads each adapter item's title in grid order.
            titles.add(((AppMenuItem) menu.getAdapter().getItem(i)).title);
        }
        return titles;
    }

    private static String message(AlertDialog dialog) {
        // Returns null when no alert exists, so callers can compare before any dialog has been
        // shown.
        return dialog == null ? null : String.valueOf(shadowOf(dialog).getMessage());
    }
}
