package com.garvevel.parent.qpass;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.garvevel.parent.qpass.dto.AppMenuItem;
import com.garvevel.parent.qpass.view.AppController;
import com.garvevel.parent.qpass.view.HomeActivity;
import com.garvevel.parent.qpass.view.HomeScreeenActivity;
import com.garvevel.parent.qpass.view.RegistrationActivity;
import com.garvevel.parent.qpass.util.Constants;
import com.obtetor.garvevel.parent.ac1816qpass.R;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import schoolserver.SchoolServer;

/**
 * Runs the app against the school server's replacement (stubs/schoolserver), started afresh with
 * its sample data for each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {

    protected SchoolServer server;

    @Before
    public void startServer() {
        server = SchoolServer.start("stubs/schoolserver/school-data.json", 0);
        Constants.BASE_URL = "http://localhost:" + server.port() + "/qpass";
        AppController.profileList = null;
        AppController.profile = null;
        AppController.qPassId = null;
        AppController.token = null;
        AppController.showLogo = false;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper, while Volley talks to the server, until done holds (10 s at most). */
    protected static void waitUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Waits for the activity that from starts next and starts it, as Android would. */
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent[] started = new Intent[1];
        waitUntil(() -> started[0] != null || (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertTrue(started[0].getComponent().getClassName(),
                expected.getName().equals(started[0].getComponent().getClassName()));
        return Robolectric.buildActivity(expected, started[0]).setup().get();
    }

    /** Signs in on the registration screen with qPassId and returns the home screen. */
    protected HomeScreeenActivity signIn(String qPassId) {
        RegistrationActivity registration = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        ((TextView) registration.findViewById(R.id.login)).setText(qPassId);
        registration.onRegistration(null);
        HomeScreeenActivity home = next(registration, HomeScreeenActivity.class);
        assertNotNull(AppController.profileList);
        return home;
    }

    /** Signs in with qPassId and picks the first student: the dashboard. */
    protected HomeActivity dashboard(String qPassId) {
        HomeScreeenActivity home = signIn(qPassId);
        home.onStudent1(null);
        return next(home, HomeActivity.class);
    }

    /** Taps the dashboard tile with that title and returns the screen it opens. */
    protected static <T extends Activity> T open(HomeActivity dashboard, String title, Class<T> screen) {
        GridView menu = dashboard.findViewById(R.id.menu);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (title.equals(((AppMenuItem) menu.getAdapter().getItem(i)).title)) {
                menu.performItemClick(null, i, menu.getAdapter().getItemId(i));
                return next(dashboard, screen);
            }
        }
        throw new AssertionError("no tile " + title);
    }

    /** The texts that the adapter's view of item position shows, joined by "|". */
    protected static String itemText(AdapterView<?> list, int position) {
        return texts(list.getAdapter().getView(position, null, list));
    }

    protected static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder all = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i))).append('|');
        }
        return all.toString();
    }

    /** Text of a view of the activity. */
    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
