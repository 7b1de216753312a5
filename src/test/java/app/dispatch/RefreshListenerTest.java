/*
 * Exercises RefreshListener, where a code and the type of the second constructor argument together
 * decide which callback an instance performs. The callbacks include event-store cleanup and
 * dropped-event counting, upload scheduling, sample-time conversion, keyboard content commits,
 * task continuations, player callbacks, session JSON encoding and token delivery. The store tests
 * use an in-memory EventStore whose clock is fixed at NOW, so cutoffs and upload times are exact.
 */
package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ClipDescription;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.sessions.EventGDTLogger;
import com.google.firebase.sessions.SessionEvent;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import extractor.SeekMap;
import inputconnection.CommittedContent;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import androidx.media3.common.Player;
import metrics.DropReason;
import metrics.DroppedEventsSummary;
import persistence.EventStore;
import player.PlayerHolder;
import scheduling.DbTaskHolder;
import scheduling.EventCleanupTask;
import androidx.media3.common.text.CueGroup;

/** The merged callbacks, each reached through its type code as its library would call it. */
@RunWith(RobolectricTestRunner.class)
public class RefreshListenerTest {

    /**
     * With a one-day retention of 86,400,000 ms, this puts the expiry cutoff at 13,600,000.
     */
    private static final long NOW = 100_000_000;

    /** A store at NOW keeping events for a day: context 1 has three old events and one new, context 2 none. */
    private static EventStore storeWithEvents() {
        // Each call gets a fresh, empty store with its own fixed clock.
        EventStore store = new EventStore(RuntimeEnvironment.getApplication(), null, () -> NOW, new EventStore.Config(86_400_000));
        SQLiteDatabase db = store.getDatabase();
        // The scheduling test expects these extras to come back as the bytes {1, 2}.
        db.execSQL("INSERT INTO transport_contexts VALUES (1, 'cct', 1, 'AQI=')");
        db.execSQL("INSERT INTO transport_contexts VALUES (2, 'idle', 0, NULL)");
        // Times 1000, 2000 and 13,599,999 fall before the cutoff, and 13,600,000 sits on it; of
        // the three old events, two are perf and one is fcm.
        db.execSQL("INSERT INTO events (context_id, transport_name, timestamp_ms) VALUES"
                + " (1, 'perf', 1000), (1, 'perf', 2000), (1, 'fcm', 13599999), (1, 'fcm', 13600000)");
        return store;
    }

    private static long count(EventStore store, String sql) {
        // Reads the first column of the first row, so the query must return a row.
        try (Cursor cursor = store.getDatabase().rawQuery(sql, null)) {
            cursor.moveToFirst();
            return cursor.getLong(0);
        }
    }

    @Test
    public void cleanupDeletesExpiredEventsAndRecordsThemAsDropped() {
        EventStore store = storeWithEvents();

        // Code 3 deletes the expired events and returns how many it removed.
        assertEquals(3, new RefreshListener(3, store).execute());
        assertEquals("the event at the cutoff stays", 1, count(store, "SELECT COUNT(*) FROM events"));
        assertEquals(2, count(store, "SELECT events_dropped_count FROM log_event_dropped WHERE log_source = 'perf'"));
        assertEquals(1, count(store, "SELECT events_dropped_count FROM log_event_dropped WHERE log_source = 'fcm'"));

        // Finds the existing perf row and adds 4 to its 2 instead of inserting a new row.
        store.recordDropped(4, DropReason.MESSAGE_TOO_OLD, "perf");
        assertEquals("counts add up", 6, count(store, "SELECT events_dropped_count FROM log_event_dropped WHERE log_source = 'perf'"));
    }

    @Test
    public void droppedCountsAreSummedUpThenResetOnUpload() {
        EventStore store = storeWithEvents();
        // Cleanup runs first so there are dropped counts to summarise.
        new RefreshListener(3, store).execute();

        // Code 2 reads log_event_dropped into a summary with one entry per log source.
        DroppedEventsSummary summary = (DroppedEventsSummary) new RefreshListener(2, store).execute();
        assertEquals(2, summary.sourceMetrics.size());
        for (Object entry : summary.sourceMetrics) {
            Map.Entry<String, Map<DropReason, Long>> source = (Map.Entry<String, Map<DropReason, Long>>) entry;
            // Each source maps reasons to counts: perf has 2 and fcm has 1, both under
            // MESSAGE_TOO_OLD.
            assertEquals(source.getKey().equals("perf") ? 2L : 1L, (long) source.getValue().get(DropReason.MESSAGE_TOO_OLD));
        }

        // Sets the last upload time to 0 so the check below can see it move to NOW.
        store.getDatabase().execSQL("UPDATE global_log_event_state SET last_metrics_upload_ms = 0");
        // Code 1 with a DbTaskHolder clears every dropped count, stamps the upload time from the
        // clock and returns null.
        assertNull(new RefreshListener(1, new DbTaskHolder(store)).execute());
        assertEquals(0, count(store, "SELECT COUNT(*) FROM log_event_dropped"));
        assertEquals(NOW, count(store, "SELECT last_metrics_upload_ms FROM global_log_event_state"));
    }

    @Test
    public void contextsWithEventsAreScheduledOnce() {
        // Only the three-argument schedule records calls, so a call to the two-argument form would
        // go unseen and fail the count.
        List<TransportContext> scheduled = new ArrayList<>();
        WorkScheduler scheduler = new WorkScheduler() {
            @Override
            public void schedule(TransportContext context, int attempt) {
            }

            @Override
            public void schedule(TransportContext context, int attempt, boolean force) {
                scheduled.add(context);
            }
        };

        // Code 0 with an EventCleanupTask schedules each context that has events, and context 2
        // has none.
        new RefreshListener(0, new EventCleanupTask(storeWithEvents(), scheduler)).execute();

        assertEquals(1, scheduled.size());
        assertEquals("cct", scheduled.get(0).getBackendName());
        // Stored priority 1 comes back as VERY_LOW.
        assertEquals(Priority.VERY_LOW, scheduled.get(0).getPriority());
        assertTrue(Arrays.equals(new byte[] {1, 2}, scheduled.get(0).getExtras()));
    }

    @Test
    public void toTargetTimeGivesTheSampleClampedToTheLast() {
        RefreshListener converter = new RefreshListener(0, new SeekMap(44_100, 100_000));
        // 2,000,000 µs × 44,100 / 1,000,000 gives 88,200, while 60 s would give 2,646,000, so it
        // is clamped to 99,999, one below the count.
        assertEquals(88_200, converter.toTargetTime(2_000_000));
        assertEquals(99_999, converter.toTargetTime(60_000_000));
    }

    @Test
    public void keyboardContentGoesToTheFieldsReceiverOnly() {
        AppCompatEditText field = new AppCompatEditText(RuntimeEnvironment.getApplication());
        Uri uri = Uri.parse("content://images/1");
        CommittedContent content = new CommittedContent(InputContentInfoCompat.wrap(
                new InputContentInfo(uri, new ClipDescription("image", new String[] {"image/png"}), Uri.parse("https://example.org/1"))));
        RefreshListener commit = new RefreshListener(0, field);
        // With no receive-content listener on the field, the commit is refused.
        assertFalse("no receiver: not consumed", commit.commitContent(content, 0, null));

        ContentInfoCompat[] received = new ContentInfoCompat[1];
        // Returning null from the listener marks the whole payload as consumed.
        ViewCompat.setOnReceiveContentListener(field, new String[] {"image/*"}, (view, payload) -> {
            received[0] = payload;
            return null;
        });
        assertTrue(commit.commitContent(content, 0, null));
        assertEquals(uri, received[0].getClip().getItemAt(0).getUri());
        assertEquals(ContentInfoCompat.SOURCE_INPUT_METHOD, received[0].getSource());
        assertEquals("https://example.org/1", received[0].getLinkUri().toString());
    }

    @Test
    public void taskContinuationsAndDeferredHandlersRunByCode() throws Exception {
        CountDownLatch latch = new CountDownLatch(1);
        // Code 14 counts the latch down when the task completes.
        new RefreshListener(14, latch).then(Tasks.forResult(null));
        assertEquals(0, latch.getCount());
        // Code 13 turns a failed task into false.
        assertEquals(false, new RefreshListener(13, null).then(Tasks.forException(new Exception("offline"))));
        boolean[] ran = new boolean[1];
        // Code 15 runs its Runnable, and code 0 with a TaskSupplier returns the supplier's next
        // task.
        new RefreshListener(15, (Runnable) () -> ran[0] = true).then(Tasks.forResult(null));
        assertTrue(ran[0]);
        assertEquals("next", ((com.google.android.gms.tasks.Task) new RefreshListener(0, (tasks.TaskSupplier) () -> Tasks.forResult("next"))
                .then(Tasks.forResult(null))).getResult());

        CrashlyticsNativeComponentDeferredProxy proxy = new CrashlyticsNativeComponentDeferredProxy();
        // Code 11 hands the provider to the deferred proxy, which then serves it.
        new RefreshListener(11, proxy).handle(() -> "native");
        assertEquals("native", proxy.component.get());
    }

    @Test
    public void playerEventsGoToTheListenerMethodOfTheirCode() {
        List<Object> heard = new ArrayList<>();
        Player.Listener listener = new Player.Listener() {
            public void onMediaMetadataChanged(MediaMetadata mediaMetadata) { heard.add(mediaMetadata); }
            public void onCues(CueGroup cueGroup) { heard.add(cueGroup); }
            public void onCues(List cues) { heard.add(cues); }
            public void onMetadata(Metadata metadata) { heard.add(metadata); }
        };
        PlayerHolder.Player player = new PlayerHolder.Player();
        player.mediaMetadata = new MediaMetadata.Builder().build();
        Metadata metadata = new Metadata();
        List<Object> cues = new ArrayList<>();

        // Code 26 passes the player's current metadata to onMediaMetadataChanged, 27 passes
        // Metadata to onMetadata, and 0 with a list calls the list form of onCues.
        new RefreshListener(26, new PlayerHolder(player)).invoke(listener);
        new RefreshListener(27, metadata).invoke(listener);
        new RefreshListener(0, cues).invoke(listener);

        // The heard values follow the call order, and the CueGroup form of onCues is never
        // reached.
        assertEquals(Arrays.asList(player.mediaMetadata, metadata, cues), heard);
    }

    @Test
    public void sessionEventsAreEncodedAsJsonAndCode8PassesInputThrough() throws Exception {
        // Code 0 with an EventGDTLogger encodes the event as UTF-8 JSON bytes.
        byte[] bytes = (byte[]) new RefreshListener(0, new EventGDTLogger()).apply(new SessionEvent("SESSION_START", "s1", 42));
        JSONObject json = new JSONObject(new String(bytes, StandardCharsets.UTF_8));
        assertEquals("s1", json.getString("session_id"));
        assertEquals(42, json.getLong("timestamp_us"));

        pipeline.PipelineResult result = new pipeline.PipelineResult() {};
        // Code 8 returns its input unchanged.
        assertSame(result, new RefreshListener(8, new pipeline.PeekableInput() {}).apply(result));
    }

    @Test
    public void tokenTaskHandsTheTokenToTheListener() {
        String[] token = new String[1];
        // Code 0 with a TokenListener passes a successful task's result string to the listener.
        new RefreshListener(0, (im.crisp.client.external.notification.CrispNotificationClient.TokenListener) t -> token[0] = t)
                .onComplete(Tasks.forResult("fcm-token"));
        assertEquals("fcm-token", token[0]);
    }
}
