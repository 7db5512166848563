/*
 * Tests SettingsActivity under Robolectric by clicking entries by list position and inspecting
 * what starts. It checks that the notifications switch decides whether a new messaging token
 * subscribes to the all-users topic, and that share, feedback and privacy build the expected
 * intents. It checks that rate falls back from the store app to the web page to a toast, depending
 * on what the package manager can resolve. It also checks that a fetched remote config replaces
 * values while a failed fetch keeps them.
 */
package com.calmelix.kapwing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.preference.PreferenceScreen;
import android.util.Log;
import android.widget.TextView;

import com.calmelix.kapwing.fcm.MyFirebaseMessagingService;
import com.calmelix.kapwing.ui.activity.SettingsActivity;
import com.calmelix.kapwing.util.RemoteConfig;
import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * List positions of the entries in the settings XML, in order; reordering the XML breaks
     * these.
     */
    private static final int NOTIFICATIONS = 0, RATE = 1, SHARE = 2, FEEDBACK = 3, PRIVACY = 4;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * JUnit makes a new instance per test, so each test gets a fresh activity.
     */
    private final SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);

    private Intent tap(int entry) {
        PreferenceScreen screen = settings.getPreferenceScreen();
        // Clicks by position through the screen's item handler, the same path a tap takes. Returns
        // the next started intent, or null when none started.
        screen.onItemClick(settings.getListView(), null, entry, 0);
        return shadowOf(settings).getNextStartedActivity();
    }

    private static boolean newTokenSubscribes() {
        // Cleared first, so the check sees only what this token subscribes to.
        FirebaseMessaging.a().getSubscribedTopics().clear();
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().b("token");
        return FirebaseMessaging.a().getSubscribedTopics().contains("gamespro_all");
    }

    @Test
    public void notificationsSwitchDecidesWhatANewTokenSubscribesTo() {
        assertTrue(newTokenSubscribes());
        // Each tap toggles the switch, which starts on.
        tap(NOTIFICATIONS);
        assertFalse(newTokenSubscribes());
        tap(NOTIFICATIONS);
        assertTrue(newTokenSubscribes());
    }

    @Test
    public void entriesShareTheTextMailFeedbackAndOpenThePolicy() {
        Intent share = tap(SHARE);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(RemoteConfig.getInstance().getShareText(), share.getStringExtra(Intent.EXTRA_TEXT));

        // Feedback starts a wrapper intent whose EXTRA_INTENT holds the mail intent.
        Intent mail = tap(FEEDBACK).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:feedback@aalsiapps.com", mail.getDataString());

        Intent policy = tap(PRIVACY);
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals(RemoteConfig.getInstance().getPrivacyPolicyUrl(), policy.getDataString());
    }

    @Test
    public void rateOpensTheStoreElseTheWebPageElseSaysSo() {
        // Nothing resolves yet, so nothing starts and only the toast appears.
        assertNull(tap(RATE));
        assertEquals("Unable to open the Play Store. Please search us on Play store and rate.",
                ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());

        String web = "https://play.google.com/store/apps/details?id=com.aalsiapps.video";
        handle(web);
        assertEquals(web, tap(RATE).getDataString());

        handle("market://details?id=com.aalsiapps.video");
        // Once both URLs resolve, the market URL wins, so the store app is tried before the web
        // page.
        assertEquals("market://details?id=com.aalsiapps.video", tap(RATE).getDataString());
    }

    private void handle(String url) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "store";
        info.activityInfo.name = "Store";
        // A VIEW of this URL now resolves to the activity Store in package store, so the app sees
        // the link as openable.
        shadowOf(settings.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), info);
    }

    @Test
    public void fetchedConfigIsActivatedAndAFailedFetchKeepsTheValues() throws Exception {
        File values = folder.newFile("remote.properties");
        Files.writeString(values.toPath(), "share_text=Fetched share text\n");
        System.setProperty("remote.config.file", values.getPath());
        try {
            RemoteConfig.getInstance().fetchConfig();
        } finally {
            // Cleared in finally, so the property never leaks into other tests, even if the fetch
            // throws.
            System.clearProperty("remote.config.file");
        }
        assertEquals("Fetched share text", RemoteConfig.getInstance().getShareText());
        assertEquals("Fetched share text", tap(SHARE).getStringExtra(Intent.EXTRA_TEXT));
        // Keys absent from the file keep their earlier values.
        assertEquals("feedback@aalsiapps.com", RemoteConfig.getInstance().getFeedbackEmail());

        Files.writeString(values.toPath(), "share_text=Never seen\n");
        // The property is no longer set, and the test expects this fetch to fail, keeping the
        // earlier values and logging an error.
        RemoteConfig.getInstance().fetchConfig();
        assertEquals("Fetched share text", RemoteConfig.getInstance().getShareText());
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log ->
                log.type == Log.ERROR && log.msg.equals("Fetch Config Task failed")));
    }
}
