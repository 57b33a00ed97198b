/*
 * Walks the app from its splash screen through at most four screen changes inside Robolectric,
 * printing each screen reached and its visible texts. The base URL can be overridden with the
 * qpass.baseUrl system property. After each screen it pumps the main looper until that screen
 * starts another, then builds the next screen from the started intent. If nothing starts on the
 * registration screen and qpass.id is set, it signs in and waits again.
 */
package com.garvevel.parent.qpass;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvevel.parent.qpass.util.Constants;
import com.garvevel.parent.qpass.view.RegistrationActivity;
import com.obtetor.garvevel.parent.ac1816qpass.FlashActivity;
import com.obtetor.garvevel.parent.ac1816qpass.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in its host, Robolectric, as the launcher does, and prints each screen reached
 * with its texts; with -Dqpass.id=ID it signs in on the registration screen. Not part of the test
 * run: README says how to start it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Constants.BASE_URL = System.getProperty("qpass.baseUrl", Constants.BASE_URL);
        Activity screen = Robolectric.buildActivity(FlashActivity.class).setup().get();
        print(screen);
        // The loop allows at most four passes, and a registration sign-in uses one of them, so
        // with qpass.id set fewer screens are reached.
        for (int i = 0; i < 4; i++) {
            Intent next = null;
            // Polls at most 100 times; each poll advances the looper by 100 ms and sleeps 20 ms so
            // that background replies can arrive.
            for (int wait = 0; next == null && wait < 100; wait++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
                next = shadowOf(screen).getNextStartedActivity();
            }
            if (next == null && screen instanceof RegistrationActivity && System.getProperty("qpass.id") != null) {
                ((TextView) screen.findViewById(R.id.login)).setText(System.getProperty("qpass.id"));
                ((RegistrationActivity) screen).onRegistration(null);
                continue;
            }
            if (next == null) {
                return;
            }
            // The target class comes from the intent's component name, so any activity the app
            // starts can be built.
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            print(screen);
        }
    }

    private static void print(Activity screen) {
        System.out.println("== screen reached: " + screen.getClass().getSimpleName());
        printTexts(screen.getWindow().getDecorView());
    }

    private static void printTexts(View view) {
        // Only text views that are shown and have text are printed, and groups are walked
        // recursively.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
