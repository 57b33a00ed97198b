/*
 * Robolectric tests that drive the feedback, profile and profile edit screens against the local
 * server that the tests point the app at. They check what each screen renders from the server's
 * replies. They also check that whitespace-only feedback and invalid phones or an empty address
 * are refused before any request goes out, and that a saved phone number is read back after a
 * fresh sign-in.
 */
package com.garvevel.parent.qpass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.garvevel.parent.qpass.view.EditStudentProfileActivity;
import com.garvevel.parent.qpass.view.FeedbackActivity;
import com.garvevel.parent.qpass.view.HomeActivity;
import com.garvevel.parent.qpass.view.StudentProfileActivity;
import com.obtetor.garvevel.parent.ac1816qpass.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Job 22, feedback, and job 23, the student's profile and its edit. */
public class FeedbackAndProfileTest extends ServerTestBase {

    @Test
    public void feedbackShowsTheThreadAndSendsTheTypedText() {
        FeedbackActivity feedback = open(dashboard("QP1001"), "Feedback", FeedbackActivity.class);
        GridView thread = feedback.findViewById(R.id.remarks);
        // The thread arrives asynchronously, so the test polls until both server entries are in
        // the grid.
        waitUntil(() -> thread.getAdapter().getCount() == 2);
        // the parent's message in the parent tile, the school's answer in the school tile
        assertEquals("11/07/2024 15:02|When does the bus reach Lake View?|||||", itemText(thread, 0));
        // This is the reverse of the parent's row: here the first fields are empty and the answer
        // fills the later ones.
        assertEquals("|||11/07/2024 16:10|Around 7:40 am.||", itemText(thread, 1));

        TextView input = feedback.findViewById(R.id.text);
        input.setText("  ");
        // The latest dialog is captured before sending. If onSend had shown a loading dialog for
        // the whitespace-only text, the latest dialog would differ and assertSame would fail.
        Dialog loading = ShadowDialog.getLatestDialog();
        feedback.onSend(null);
        assertSame("blank text sends nothing", loading, ShadowDialog.getLatestDialog());

        input.setText("Is there a bus on Saturday?");
        feedback.onSend(null);
        // The sent message is appended as the third entry once the server round trip finishes.
        waitUntil(() -> thread.getAdapter().getCount() == 3);
        assertTrue(itemText(thread, 2), itemText(thread, 2).endsWith("|Is there a bus on Saturday?|||||"));
        // A successful send empties the input box.
        assertEquals("", input.getText().toString());
    }

    @Test
    public void profileShowsTheStudentAndSavesAnEditedPhone() {
        HomeActivity dashboard = dashboard("QP1001");
        dashboard.onProfile(null);
        StudentProfileActivity profile = next(dashboard, StudentProfileActivity.class);
        assertEquals("Arjun Rao", text(profile, R.id.studentName));
        assertEquals("[1] Class&Sec.5A", text(profile, R.id.studentClss));
        assertEquals("Father : Suresh Rao", text(profile, R.id.father));
        assertEquals("Mother : Kavita Rao", text(profile, R.id.mother));
        assertEquals("Phone : 9876543210", text(profile, R.id.phone));
        assertEquals("Address : 4-1-22 Lake View, Hyderabad", text(profile, R.id.address));
        assertEquals("Roll no 14, house Red", text(profile, R.id.info));
        WebView page = profile.findViewById(R.id.webView);
        // The profile web view is loaded with the picked student's id as the sid parameter.
        assertEquals("http://localhost:8080/profile?sid=S101", shadowOf(page).getLastLoadedUrl());

        signIn("QP1001"); // with a student picked: Volley keeps this reply
        profile.onUpdate(null);
        EditStudentProfileActivity edit = next(profile, EditStudentProfileActivity.class);
        assertEquals("9876543210", text(edit, R.id.phone1));
        ((TextView) edit.findViewById(R.id.phone1)).setText("9000012345");
        // Saving first asks for confirmation. Only the positive button sends the change, and a
        // second dialog then reports success.
        edit.onSave(null);
        assertEquals("Are you sure you want to save changes?", lastMessage());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> "Profile have been updated successfully".equals(lastMessage()));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // the session was cleared: a new sign-in gets the profile from the server
        HomeActivity again = dashboard("QP1001");
        again.onProfile(null);
        // If the earlier reply had been kept in the session or Volley's cache, this line would
        // still show the old number.
        assertEquals("Phone : 9000012345", text(next(again, StudentProfileActivity.class), R.id.phone));
    }

    @Test
    public void badPhonesAndAnEmptyAddressAreToldAndNotSent() {
        HomeActivity dashboard = dashboard("QP1001");
        dashboard.onProfile(null);
        StudentProfileActivity profile = next(dashboard, StudentProfileActivity.class);
        profile.onUpdate(null);
        EditStudentProfileActivity edit = next(profile, EditStudentProfileActivity.class);
        // Rows are phone1, phone2, address2 and the expected message. "987654321" has nine digits,
        // one short of the ten in the accepted "9876543210". An empty phone2 passes in rows one
        // and three, while five digits fail in row two.
        String[][] cases = { // phone1, phone2, address2, the message instead of the confirmation
                {"987654321", "", "Hyderabad", "Please enter valid phone number"},
                {"9876543210", "98765", "Hyderabad", "Please enter valid phone number"},
                {"9876543210", "", "", "Please enter valid address"}};
        for (String[] c : cases) {
            ((TextView) edit.findViewById(R.id.phone1)).setText(c[0]);
            ((TextView) edit.findViewById(R.id.phone2)).setText(c[1]);
            ((TextView) edit.findViewById(R.id.address2)).setText(c[2]);
            edit.onSave(null);
            // The assertion message names the inputs, so a failure shows which row broke.
            assertEquals(c[0] + "/" + c[1] + "/" + c[2], c[3], lastMessage());
        }
    }

    private static String lastMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Returns null when no alert has been shown yet. Otherwise it returns the message as a
        // string.
        return dialog == null ? null : String.valueOf(shadowOf(dialog).getMessage());
    }
}
