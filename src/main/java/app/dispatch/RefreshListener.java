/*
 * Routes many callback interfaces through one class by storing an int type code and a target
 * object. Each callback method casts the target to the class that its branch expects. A type code
 * paired with the wrong target fails with ClassCastException. apply, onRefresh, then, execute,
 * handle and invoke switch on the code, and any unlisted code falls to their default branch.
 * accept, toTargetTime, commitContent and onComplete ignore the code. The execute branch for code
 * 3 builds its own instance with code 5, and the apply branch for code 5 then records each
 * expired-event count as dropped.
 */
package app.dispatch;

import scheduling.DbTaskHolder;
import scheduling.EventCleanupTask;

import persistence.EventStore;
import persistence.PageReader;

import pipeline.PeekableInput;
import pipeline.PipelineResult;

import results.ResultCallback;

import payloads.Payload;

import inputconnection.CommittedContent;

import metrics.DropReason;
import metrics.DroppedEventsBuilder;
import metrics.DroppedEventsSummary;

import callbacks.DroppedEventsCallback;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import com.google.android.datatransport.runtime.util.PriorityMapping;

import com.google.android.datatransport.Transformer;

import android.content.ClipData;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Base64;
import android.util.Log;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;

import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener;
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy;
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.sessions.EventGDTLogger;
import com.google.firebase.sessions.SessionEvent;
import com.obvitec.bukankhodro.fragments.main.HomeFragment;
import com.obvitec.bukankhodro.fragments.postdetails.PostDetailFragment;
import com.obvitec.bukankhodro.fragments.postslist.PostsListFragment;
import com.obvitec.bukankhodro.fragments.productdetails.ProductDetailFragment;
import com.obvitec.bukankhodro.fragments.productsearch.ProductSearchFragment;

import androidx.media3.common.C;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import androidx.media3.common.Player;

import androidx.media3.common.text.CueGroup;

import androidx.media3.common.util.ListenerSet;
import util.MathUtil;
import util.Observer;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import tasks.TaskSupplier;

import im.crisp.client.external.notification.CrispNotificationClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;

import player.PlayerHolder;

import org.json.JSONException;

import com.google.android.datatransport.runtime.TransportContext;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import listeners.Listener;

import extractor.TargetTimeConverter;
import extractor.SeekMap;

/**
 * Holds a target object and a type code; the type code selects which callback body runs.
 */
@SuppressWarnings("rawtypes")
public final class RefreshListener implements TargetTimeConverter, SynchronizationGuard.CriticalSection, PageReader, Transformer, ListenerSet.Event, Deferred.DeferredHandler, OnCompleteListener, Listener, SwipeRefreshLayout.OnRefreshListener, Continuation, Observer {

    /**
     * Selects the branch in the switching methods; the same value can mean different things in
     * different methods.
     */
    public final int type;
    /**
     * Its runtime class must match the branch chosen by type, since each branch casts it directly.
     */
    public final Object target;

    public RefreshListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void accept(Object obj) {
        Payload payload = (Payload) obj;
        ((ResultCallback) this.target).deliver(payload);
    }

    @Override
    public Object apply(Object obj) {
        switch (type) {
            default:
                // Any code other than 5 and 8 lands here, so the target must be an EventGDTLogger
                // and the argument a SessionEvent.
                return EventGDTLogger.toJsonBytes((EventGDTLogger) this.target, (SessionEvent) obj);
            case 5:
                Cursor cursor = (Cursor) obj;
                EventStore eventStore = (EventStore) this.target;
                // getClass on the target throws NullPointerException before the loop if the target
                // is null.
                eventStore.getClass();
                while (cursor.moveToNext()) {
                    // Column 0 is the COUNT(*) and column 1 is the transport_name from the grouped
                    // query in the execute branch for code 3.
                    int droppedCount = cursor.getInt(0);
                    String transportName = cursor.getString(1);
                    eventStore.recordDropped(droppedCount, DropReason.MESSAGE_TOO_OLD, transportName);
                }
                return null;
            case 8:
                PipelineResult pipelineResult = (PipelineResult) obj;
                ((PeekableInput) this.target).getClass();
                // The argument is returned unchanged after the target is checked for null.
                return pipelineResult;
        }
    }

    @Override
    public void onRefresh() {
        // Codes 18 to 21 pick the first four fragments; every other code reloads a
        // ProductSearchFragment.
        switch (type) {
            case 18:
                HomeFragment.onHomeRefresh((HomeFragment) this.target);
                return;
            case 19:
                PostDetailFragment.refreshData((PostDetailFragment) this.target);
                return;
            case 20:
                PostsListFragment.runRefresh((PostsListFragment) this.target);
                return;
            case 21:
                ProductDetailFragment.reloadProduct((ProductDetailFragment) this.target);
                return;
            default:
                ProductSearchFragment.reloadOnRefresh((ProductSearchFragment) this.target);
                return;
        }
    }

    @Override
    public long toTargetTime(long time) {
        SeekMap seekMap = (SeekMap) this.target;
        // Converts microseconds to a sample index, clamped to the range 0 to totalSamples minus 1.
        // For example, at 44100 Hz, 2,000,000 us gives 88200, which becomes 49999 if totalSamples
        // is 50000.
        return MathUtil.clamp((seekMap.sampleRate * time) / C.MICROS_PER_SECOND, 0L, seekMap.totalSamples - 1);
    }

    public boolean commitContent(CommittedContent committedContent, int flags, Bundle bundle) {
        boolean consumed;
        // The permission request and the extra are added only on API 25 or higher when the
        // read-grant flag is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 && (flags & InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
            try {
                committedContent.info.requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                // If the permission cannot be obtained, the content is rejected without being
                // offered to the view.
                return false;
            }
            Parcelable parcelable = (Parcelable) committedContent.info.unwrap();
            // The caller's bundle is copied instead of written to, so the added extra does not
            // leak back to the caller.
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
        }
        ClipData clipData = new ClipData(committedContent.info.getDescription(), new ClipData.Item(committedContent.info.getContentUri()));
        ContentInfoCompat.Builder contentBuilder = new ContentInfoCompat.Builder(clipData, ContentInfoCompat.SOURCE_INPUT_METHOD);
        contentBuilder.setLinkUri(committedContent.info.getLinkUri());
        // The bundle stays null when the permission branch did not run and the caller passed null.
        contentBuilder.setExtras(bundle);
        // The content counts as consumed only when performReceiveContent returns null.
        if (ViewCompat.performReceiveContent((AppCompatEditText) this.target, contentBuilder.build()) == null) {
            consumed = true;
        } else {
            consumed = false;
        }
        return consumed;
    }

    @Override
    public Object then(Task task) throws InterruptedException, ExecutionException, JSONException {
        // Codes 13 to 15 select the first three continuations; any other code starts a
        // TaskSupplier after the task completes.
        switch (type) {
            case 13:
                return SessionReportingCoordinator.checkReportSent((SessionReportingCoordinator) this.target, task);
            case 14:
                return Utils.releaseLatch((CountDownLatch) this.target, task);
            case 15:
                return CrashlyticsWorker.runAfter((Runnable) this.target, task);
            default:
                return CrashlyticsWorker.startAfter((TaskSupplier) this.target, task);
        }
    }

    @Override
    public Object execute() {
        Object obj = this.target;
        switch (this.type) {
            case 1:
                EventStore eventStore = (EventStore) ((DbTaskHolder) obj).store;
                SQLiteDatabase database = eventStore.getDatabase();
                // endTransaction in the finally block commits only if setTransactionSuccessful was
                // reached; an exception rolls both statements back together.
                database.beginTransaction();
                try {
                    database.compileStatement("DELETE FROM log_event_dropped").execute();
                    // The current clock time is concatenated straight into the SQL as the new last
                    // upload time.
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + eventStore.clock.getTime()).execute();
                    database.setTransactionSuccessful();
                    return null;
                } finally {
                    database.endTransaction();
                }
            case 2:
                EventStore eventStore2 = (EventStore) obj;
                DroppedEventsBuilder droppedEventsBuilder = new DroppedEventsBuilder();
                // The builder starts with no period or global metrics, an empty namespace and an
                // empty source list. The map and builder are filled by DroppedEventsCallback while
                // readCursor walks the rows.
                droppedEventsBuilder.period = null;
                droppedEventsBuilder.sourceMetrics = new ArrayList();
                droppedEventsBuilder.globalMetrics = null;
                droppedEventsBuilder.namespace = "";
                HashMap map = new HashMap();
                SQLiteDatabase database2 = eventStore2.getDatabase();
                database2.beginTransaction();
                try {
                    Cursor droppedCursor = database2.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", new String[0]);
                    DroppedEventsSummary droppedEventsSummary = (DroppedEventsSummary) EventStore.readCursor(droppedCursor, new DroppedEventsCallback(eventStore2, map, droppedEventsBuilder, 3));
                    database2.setTransactionSuccessful();
                    return droppedEventsSummary;
                } finally {
                    database2.endTransaction();
                }
            case 3:
                EventStore eventStore3 = (EventStore) obj;
                // For example, a clock time of 1,000,000,000 ms and a maxEventAge of 86,400,000 ms
                // give a cutoff of 913,600,000.
                long cutoff = eventStore3.clock.getTime() - eventStore3.config.maxEventAge;
                SQLiteDatabase database3 = eventStore3.getDatabase();
                database3.beginTransaction();
                try {
                    String[] args = {String.valueOf(cutoff)};
                    Cursor expiredCursor = database3.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", args);
                    // Expired events are counted and recorded as dropped before they are deleted,
                    // so the counts still exist when they are read.
                    EventStore.readCursor(expiredCursor, new RefreshListener(5, eventStore3));
                    int deleted = database3.delete("events", "timestamp_ms < ?", args);
                    database3.setTransactionSuccessful();
                    // The return value is the number of event rows deleted.
                    return Integer.valueOf(deleted);
                } finally {
                    database3.endTransaction();
                }
            default:
                // Any code other than 1 to 3 lands here, with an EventCleanupTask as the target.
                EventCleanupTask eventCleanupTask = (EventCleanupTask) obj;
                SQLiteDatabase database4 = ((EventStore) eventCleanupTask.store).getDatabase();
                database4.beginTransaction();
                ArrayList transportContexts;
                try {
                    // Only transport contexts that still have at least one event are returned,
                    // each listed once because of distinct.
                    Cursor contextCursor = database4.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]);
                    try {
                        transportContexts = new ArrayList();
                        while (contextCursor.moveToNext()) {
                            TransportContext.Builder contextBuilder = TransportContext.builder();
                            contextBuilder.setBackendName(contextCursor.getString(1));
                            contextBuilder.setPriority(PriorityMapping.valueOf(contextCursor.getInt(2)));
                            String extras = contextCursor.getString(3);
                            // Stored extras are Base64 text and are decoded back to bytes; a null
                            // column stays null.
                            contextBuilder.setExtras(extras == null ? null : Base64.decode(extras, Base64.DEFAULT));
                            transportContexts.add(contextBuilder.build());
                        }
                    } finally {
                        contextCursor.close();
                    }
                    database4.setTransactionSuccessful();
                } finally {
                    database4.endTransaction();
                }
                // Contexts are collected inside the transaction but scheduled after it has ended
                // and the cursor is closed.
                for (TransportContext transportContext : (ArrayList<TransportContext>) transportContexts) {
                    eventCleanupTask.scheduler.schedule(transportContext, 1, false);
                }
                return null;
        }
    }

    @Override
    public void handle(Provider provider) {
        // Code 11 hands the provider to the native component proxy; any other code delivers it to
        // a remote config listener.
        switch (type) {
            case 11:
                CrashlyticsNativeComponentDeferredProxy.setComponent((CrashlyticsNativeComponentDeferredProxy) this.target, provider);
                return;
            default:
                RemoteConfigDeferredProxy.deliverRemoteConfig((CrashlyticsRemoteConfigListener) this.target, provider);
                return;
        }
    }

    @Override
    public void invoke(Object obj) {
        Player.Listener playerListener = (Player.Listener) obj;
        // The target is the value passed to each listener; codes 24 to 27 select the payload type,
        // and any other code delivers a List of cues.
        switch (this.type) {
            case 24:
                playerListener.onMediaMetadataChanged((MediaMetadata) this.target);
                return;
            case 25:
                playerListener.onCues((CueGroup) this.target);
                return;
            case 26:
                // The metadata is read from the held player when the event is invoked, not when
                // this object is created.
                playerListener.onMediaMetadataChanged(((PlayerHolder) this.target).player.mediaMetadata);
                return;
            case 27:
                playerListener.onMetadata((Metadata) this.target);
                return;
            default:
                playerListener.onCues((List) this.target);
                return;
        }
    }

    @Override
    public void onComplete(Task task) {
        // Ignores the type code; the target must be a CrispNotificationClient.TokenListener.
        CrispNotificationClient.onTokenTaskComplete((CrispNotificationClient.TokenListener) this.target, task);
    }
}
