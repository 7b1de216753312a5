/*
 * The worker tests seed the last seen product and post ids in the app's preferences, run
 * NotificationCheckWorker through runCheck, and compare the texts of the posted notifications and
 * the ids stored afterwards. The scheduling test reads WorkManager's unique work instead. A test
 * starts its own server only when it needs one, and stopServer stops it only if it was set.
 */
package com.obvitec.bukankhodro.worker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.SharedPreferences;

import androidx.work.ListenableWorker.Result;
import androidx.work.NetworkType;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.TestWorkerBuilder;

import com.obvitec.bukankhodro.activities.MyApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import prefs.PrefsHelper;
import shopapi.ShopApiServer;

/** MyApp's start-up scheduling and the background check it schedules, against the shop API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NewContentCheckTest {
    /**
     * The Robolectric application has already run its start-up, which the scheduling test relies
     * on.
     */
    private final MyApp app = (MyApp) RuntimeEnvironment.getApplication();
    private final SharedPreferences preferences = new PrefsHelper(app).preferences;
    private ShopApiServer server;

    @After
    public void stopServer() {
        if (server != null) server.stop();
    }

    /**
     * Cancelling first means only this run's notifications are returned; doWork runs directly on
     * the test thread, so its result and notifications are ready when it returns.
     */
    private List<String> runCheck(Result expected) {
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        manager.cancelAll();
        NotificationCheckWorker worker = TestWorkerBuilder.from(app, NotificationCheckWorker.class,
                Executors.newSingleThreadExecutor()).build();
        assertEquals(expected, worker.doWork());
        List<String> texts = new ArrayList<>();
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            texts.add(n.extras.getString(Notification.EXTRA_TEXT));
        }
        return texts;
    }

    @Test
    public void startUpSchedulesOneHourlyCheckOnANetworkAndAStartAgainKeepsIt() throws Exception {
        WorkManager workManager = WorkManager.getInstance(app);
        // One entry already exists from app start-up, and scheduling again must keep it at one
        // rather than add a second.
        assertEquals(1, workManager.getWorkInfosForUniqueWork("notification_check_work").get().size());
        app.scheduleNotificationCheck(app);
        List<WorkInfo> work = workManager.getWorkInfosForUniqueWork("notification_check_work").get();
        assertEquals(1, work.size());
        // 3,600,000 ms is one hour.
        assertEquals(3_600_000L, work.get(0).getPeriodicityInfo().getRepeatIntervalMillis());
        assertEquals(NetworkType.CONNECTED, work.get(0).getConstraints().getRequiredNetworkType());
    }

    @Test
    public void newerIdsPostAProductAndAPostNotificationThenNothingUntilMoreArrive() {
        server = ShopApiServer.start(ShopApiServer.PORT);
        // Stored ids of 18 and 14 are below what the server lists, so one product notification and
        // one post notification appear; the product id moves to 20, which matches the 2 new
        // products.
        preferences.edit().putInt("LastProductId", 18).putInt("LastPostId", 14).apply();
        assertEquals(List.of("2 خودروی جدید اضافه شد", "1 مطلب جدید منتشر شد"), runCheck(Result.success()));
        assertEquals(20, preferences.getInt("LastProductId", 0));
        // A second run, with the stored ids now current, posts nothing.
        assertEquals(List.of(), runCheck(Result.success()));
    }

    @Test
    public void aSettingTurnedOffSilencesItsNotification() {
        server = ShopApiServer.start(ShopApiServer.PORT);
        // From 19 one new product is reported; PostNotify set to false keeps the post notification
        // off even though post id 10 is older.
        preferences.edit().putInt("LastProductId", 19).putInt("LastPostId", 10).putBoolean("PostNotify", false).apply();
        assertEquals(List.of("1 خودروی جدید اضافه شد"), runCheck(Result.success()));
    }

    @Test
    public void anUnreachableServerRetriesLaterAndKeepsTheLastIds() {
        // No server is started here, so the request fails; the worker asks for a retry and leaves
        // the stored id at 3.
        preferences.edit().putInt("LastProductId", 3).apply();
        assertEquals(List.of(), runCheck(Result.retry()));
        assertEquals(3, preferences.getInt("LastProductId", 0));
    }
}
