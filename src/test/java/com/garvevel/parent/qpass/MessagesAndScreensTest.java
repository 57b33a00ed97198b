/*
 * Robolectric tests for push messaging, the banner that screens share, and screens built straight
 * from intents. The first test points Constants.BASE_URL at a throwaway HTTP server to capture the
 * pn-token header of the splash's request. It then feeds the messaging service one message with a
 * notification payload and one with a data payload, and follows each posted notification into
 * CloudNotificationActivity. The banner test flips AppController.showLogo on an activity and on
 * the home tab fragment. The last test starts each remaining screen with its own extras and checks
 * what it shows.
 */
package com.garvevel.parent.qpass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.garvevel.parent.qpass.dto.NewsItem;
import com.garvevel.parent.qpass.notifications.QpassFirebaseMsgService;
import com.garvevel.parent.qpass.util.Constants;
import com.garvevel.parent.qpass.view.AppController;
import com.garvevel.parent.qpass.view.CloudNotificationActivity;
import com.garvevel.parent.qpass.view.FaReportActivity;
import com.garvevel.parent.qpass.view.GalleryViewActivity;
import com.garvevel.parent.qpass.view.GalleryWebViewActivity;
import com.garvevel.parent.qpass.view.HomeActivity;
import com.garvevel.parent.qpass.view.HomeScreeenActivity;
import com.garvevel.parent.qpass.view.NewsActivity;
import com.garvevel.parent.qpass.view.RemarksActivity;
import com.garvevel.parent.qpass.view.StudentListActivity;
import com.garvevel.parent.qpass.view.StudentListFragment;
import com.garvevel.parent.qpass.view.WebViewActivity;
import com.google.firebase.messaging.RemoteMessage;
import com.obtetor.garvevel.parent.ac1816qpass.FlashActivity;
import com.obtetor.garvevel.parent.ac1816qpass.R;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Job 25, push messages; job 26, the banner; job 27, the screens no other screen opens yet. */
public class MessagesAndScreensTest extends ServerTestBase {

    @Test
    public void pushTokenGoesWithRequestsAndAMessageOpensItsScreen() throws IOException {
        signIn("QP1001");
        // The token is cleared so the header seen can only come from the token the splash
        // generates.
        AppController.pnToken = null;
        // A one-element array lets the handler lambda hand back the header, since the lambda can
        // only capture effectively final locals.
        String[] sent = new String[1];
        // Port 0 lets the system pick a free port, which is read back when the base URL is built.
        HttpServer recorder = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        recorder.createContext("/", exchange -> {
            sent[0] = exchange.getRequestHeaders().getFirst("pn-token");
            // The declared length 2 matches the two bytes of "{}".
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("{}".getBytes());
            exchange.close();
        });
        recorder.start();
        // BASE_URL is a mutable static, so every request built after this point goes to the
        // recorder.
        Constants.BASE_URL = "http://localhost:" + recorder.getAddress().getPort() + "/qpass";
        // the splash makes the token, then re-authenticates the stored profile
        Robolectric.buildActivity(FlashActivity.class).setup();
        waitUntil(() -> sent[0] != null);
        recorder.stop(0);
        // The header must equal the token that the splash stored in pnToken.
        assertEquals(AppController.pnToken, sent[0]);

        QpassFirebaseMsgService service = Robolectric.buildService(QpassFirebaseMsgService.class).create().get();
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // The first message has only a notification payload and the second only a data payload
        // with messageBody, so each branch of onMessageReceived runs once.
        RemoteMessage[] messages = {
                new RemoteMessage("school", Map.of(), new RemoteMessage.Notification("qPass", "PTM on Saturday")),
                new RemoteMessage("school", Map.of("messageBody", "Fee is due"), null)};
        for (RemoteMessage message : messages) {
            service.onMessageReceived(message);
            // Every post uses id 0, so notification 0 is always the one just posted.
            Notification posted = shadowOf(manager).getNotification(0);
            // Unwraps the intent held inside the notification's pending intent.
            Intent open = shadowOf(posted.contentIntent).getSavedIntent();
            assertEquals(CloudNotificationActivity.class.getName(), open.getComponent().getClassName());
            String body = message.getNotification() != null ? "PTM on Saturday" : "Fee is due";
            assertEquals(body, open.getStringExtra("messageBody"));
            // Starting the screen with that exact intent checks that the extra is what it
            // displays.
            CloudNotificationActivity screen = Robolectric.buildActivity(CloudNotificationActivity.class, open).setup().get();
            assertEquals(body, text(screen, R.id.msg));
        }
    }

    @Test
    public void screensShowTheBannerWithTheAdOrTheSchoolLogo() {
        HomeActivity dashboard = dashboard("QP1001");
        for (boolean logo : new boolean[] {false, true}) {
            // The flag is set before each screen is built, and both screens are opened after it
            // changes.
            AppController.showLogo = logo;
            RemarksActivity remarks = open(dashboard, "Remarks", RemarksActivity.class);
            assertBanner(remarks.getWindow().getDecorView(), logo);
            // the home tab, a fragment
            dashboard.onHome(null);
            HomeScreeenActivity home = next(dashboard, HomeScreeenActivity.class);
            // The first fragment is the home tab, which carries its own banner.
            Fragment tab = home.getSupportFragmentManager().getFragments().get(0);
            assertTrue(tab instanceof StudentListFragment);
            assertBanner(tab.getView(), logo);
        }
    }

    private static void assertBanner(View screen, boolean logo) {
        assertEquals("Green Valley Public School", texts(screen.findViewById(R.id.sclname)));
        // The image view's url field is read by reflection.
        assertEquals("http://localhost:8080/static/logo.png",
                ReflectionHelpers.getField(screen.findViewById(R.id.scllogo), "mUrl"));
        // The banner joins the picked student's name and class with " | ".
        assertEquals("Arjun Rao | 5A", texts(screen.findViewById(R.id.name)));
        if (logo) {
            assertEquals(View.GONE, screen.findViewById(R.id.addBanner).getVisibility());
            assertEquals(View.VISIBLE, screen.findViewById(R.id.logoBanner).getVisibility());
        } else {
            // isShown is true only when the view and all its ancestors are visible.
            assertTrue(screen.findViewById(R.id.adView).isShown());
            assertEquals("Advertisement", texts(screen.findViewById(R.id.adView)));
        }
    }

    @Test
    public void screensOpenOnTheirIntentsAndShowTheirData() {
        signIn("QP1001");
        StudentListActivity students = Robolectric.buildActivity(StudentListActivity.class).setup().get();
        assertEquals("Green Valley Public School", text(students, R.id.sclname2));
        assertEquals("Arjun Rao", text(students, R.id.student1Name));
        assertEquals("5A", text(students, R.id.student1Clss));
        assertEquals("Meera Rao", text(students, R.id.student2Name));
        // The first slot shows the bare class while the second carries a "[2] Class&Sec." prefix.
        assertEquals("[2] Class&Sec.8B", text(students, R.id.student2Clss));
        assertEquals(View.GONE, students.findViewById(R.id.sudent3).getVisibility());
        students.onStudent1(null);
        assertEquals("Arjun Rao", text(next(students, HomeActivity.class), R.id.studentName));

        NewsItem item = new NewsItem();
        item.summary = "Sports day on 10/08/2024";
        item.content = "Races and relays for all classes.";
        item.imageUrl = "http://localhost:8080/static/sports.png";
        // The NewsItem travels as a serializable extra under the key "news".
        NewsActivity news = start(NewsActivity.class, new Intent().putExtra("news", item));
        assertEquals(item.summary, text(news, R.id.summary));
        assertEquals(item.content, text(news, R.id.content));
        assertEquals(item.imageUrl, ReflectionHelpers.getField(news.findViewById(R.id.image), "mUrl"));

        assertEquals("http://localhost:8080/gallery", loadedUrl(start(GalleryViewActivity.class, new Intent())));
        assertEquals("http://localhost:8080/gallery", loadedUrl(start(GalleryWebViewActivity.class, new Intent())));
        // The extra key is "loctionUrl", as spelled.
        WebViewActivity image = start(WebViewActivity.class,
                new Intent().putExtra("loctionUrl", "http://localhost:8080/files/S101-a1.png"));
        WebView imageView = image.findViewById(R.id.webView);
        // The image address is wrapped in an img tag and loaded as HTML data rather than opened as
        // a URL.
        assertTrue(shadowOf(imageView).getLastLoadData().data,
                shadowOf(imageView).getLastLoadData().data.contains("<img src=\"http://localhost:8080/files/S101-a1.png\"/>"));
        // The FA report screen shows its title and two empty fields, joined by bars.
        assertEquals("FA report||", texts(start(FaReportActivity.class, new Intent()).findViewById(android.R.id.content)));
    }

    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setClass aims the given intent, extras included, at the screen being built.
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    private static String loadedUrl(Activity screen) {
        // Returns the last URL the screen's web view loaded.
        return shadowOf((WebView) screen.findViewById(R.id.webView)).getLastLoadedUrl();
    }
}
