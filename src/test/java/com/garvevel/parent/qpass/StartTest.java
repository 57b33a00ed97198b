/*
 * Tests the splash screen's routing and sign-in on the registration screen against the test
 * server. A fresh install goes to registration after the splash delay, and a successful sign-in
 * stores the profile in SQLite, which the splash later uses to authenticate again. An unknown id
 * or an unreachable server shows a message and starts no screen. A stored profile that the server
 * rejects sends the splash back to registration.
 */
package com.garvevel.parent.qpass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.garvevel.parent.qpass.dto.StudentProfile;
import com.garvevel.parent.qpass.dto.StudentProfileList;
import com.garvevel.parent.qpass.util.DataBaseUtil;
import com.garvevel.parent.qpass.view.AppController;
import com.garvevel.parent.qpass.view.HomeScreeenActivity;
import com.garvevel.parent.qpass.view.RegistrationActivity;
import com.obtetor.garvevel.parent.ac1816qpass.FlashActivity;
import com.obtetor.garvevel.parent.ac1816qpass.R;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Job 1, the start, and job 2, signing in. */
public class StartTest extends ServerTestBase {

    @Test
    public void freshInstallOpensRegistrationAfterTheSplash() {
        FlashActivity flash = Robolectric.buildActivity(FlashActivity.class).setup().get();
        // Nothing starts before the main looper advances; two seconds of looper time lets the
        // splash's delayed step run.
        assertNull(shadowOf(flash).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        Intent next = shadowOf(flash).getNextStartedActivity();
        assertEquals(RegistrationActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void signInStoresTheProfileAndTheSplashThenReauthenticates() {
        HomeScreeenActivity home = signIn("QP1001");
        assertEquals("Green Valley Public School", text(home, R.id.sclname));
        // The copy read back from SQLite holds the server's token and both students.
        StudentProfileList stored = DataBaseUtil.getProfile(RuntimeEnvironment.getApplication());
        assertEquals("tk-7f3a9c21e5", stored.token);
        assertEquals(2, stored.students.size());

        // The in-memory token is cleared first, so the token restored after the splash must come
        // from the stored profile, not from state left behind.
        AppController.token = null;
        FlashActivity flash = Robolectric.buildActivity(FlashActivity.class).setup().get();
        next(flash, HomeScreeenActivity.class);
        assertEquals("tk-7f3a9c21e5", AppController.token);
        assertEquals(2, AppController.profileList.students.size());
    }

    @Test
    public void unknownIdIsToldAndAValidIdThenSignsIn() {
        RegistrationActivity registration = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        // The same registration screen is reused after the error, showing that a failed attempt
        // does not block a later valid one.
        assertEquals("Invalid qPass id, please check", signInMessage(registration, "QP9999"));

        ((TextView) registration.findViewById(R.id.login)).setText("QP1001");
        registration.onRegistration(null);
        next(registration, HomeScreeenActivity.class);
    }

    @Test
    public void unreachableServerIsTold() {
        // Stopping the server before sign-in gives the failure message, not the invalid-id one.
        server.stop();
        assertEquals("Could not authenticate, please try again", signInMessage("QP1001"));
    }

    private String signInMessage(String qPassId) {
        return signInMessage(Robolectric.buildActivity(RegistrationActivity.class).setup().get(), qPassId);
    }

    private String signInMessage(RegistrationActivity registration, String qPassId) {
        ((TextView) registration.findViewById(R.id.login)).setText(qPassId);
        registration.onRegistration(null);
        // The message view starts empty and gets text only from the sign-in outcome; the empty
        // started-activity check confirms the failure stays on this screen.
        waitUntil(() -> text(registration, R.id.msg).length() > 0);
        assertNull(shadowOf(registration).getNextStartedActivity());
        return text(registration, R.id.msg);
    }

    @Test
    public void splashWithAStoredProfileTheServerRefusesOpensRegistration() {
        // A stored profile with a token the test server does not accept and one blank student; the
        // splash must check it with the server rather than go straight on.
        StudentProfileList stale = new StudentProfileList();
        stale.token = "tk-revoked";
        stale.students.add(new StudentProfile());
        DataBaseUtil.storeProfile(RuntimeEnvironment.getApplication(), stale);

        FlashActivity flash = Robolectric.buildActivity(FlashActivity.class).setup().get();
        next(flash, RegistrationActivity.class);
    }
}
