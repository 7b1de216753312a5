/*
 * Exercises MediaCodecHelper, which gathers many unrelated callbacks behind one constructor
 * number. The tests cover card shadow padding, refusal of protected DRM content, an empty sample
 * source, a SQLite open-helper factory, the platform codec list, GIF writing, link opening and
 * profile-installer logging. Almost every test uses variant 1, and the last one also builds
 * variant 10 to show that it logs nothing. Robolectric lets the Android views, databases, codecs
 * and logs run in the JVM.
 */
package app.codec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.util.Log;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.bumptech.glide.gifdecoder.GifHeader;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.resource.gif.GifBitmapProvider;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaCodecList;

import app.card.CardHost;
import app.card.RoundedDrawable;
import app.common.ErrorHolder;
import app.decoder.InputBuffer;
import app.drm.DrmNotSupportedException;
import app.gif.AnimatedImage;
import app.gif.FrameLoader;
import app.media.TrackFormat;
import app.mediacodec.CodecConfiguration;
import app.mediacodec.SyncCodecAdapter;

/** The helper's variants as a card, a player, Glide, a link view and Room's open helper call them. */
@RunWith(RobolectricTestRunner.class)
public class MediaCodecHelperTest {

    /**
     * Gives the GIF test a fresh directory, which JUnit deletes after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();
    private final MediaCodecHelper helper = new MediaCodecHelper(1);

    /**
     * A card host that hands the helper a fixed background with 8 as its corner radius, the figure
     * the expected padding is computed from, and records the shadow padding the helper sets.
     */
    private static final class Host implements CardHost {
        final CardView card;
        final RoundedDrawable background = new RoundedDrawable(Color.WHITE, 8f);
        /**
         * Null until setShadowPadding runs, then holds left, top, right and bottom.
         */
        int[] padding;

        Host(CardView card) {
            this.card = card;
        }

        @Override
        public Drawable getBackground() {
            return background;
        }

        @Override
        public View getCardView() {
            return card;
        }

        @Override
        public void setShadowPadding(int left, int top, int right, int bottom) {
            padding = new int[] {left, top, right, bottom};
        }
    }

    @Test
    public void updateElevationPadsForTheShadowOnlyWithCompatPadding() {
        Host host = new Host(new CardView(context));
        host.card.setUseCompatPadding(true);
        // Elevation 4 becomes the background's padding, and with compat padding on, the shadow
        // padding is derived from it and the radius.
        helper.updateElevation(host, 4f);
        assertEquals(4f, host.background.padding, 0f);
        // 4 + 8 * (1 - cos 45) = 6.34 and 4 * 1.5 + 2.34 = 8.34, rounded up
        assertArrayEquals(new int[] {7, 9, 7, 9}, host.padding);

        // Without corner-overlap prevention the radius term drops out, so the horizontal padding
        // stays at 4 and the vertical is 4 × 1.5 = 6.
        host.card.setPreventCornerOverlap(false);
        helper.updateElevation(host, 4f);
        assertArrayEquals("no room for the corners", new int[] {4, 6, 4, 6}, host.padding);

        // With compat padding off, every side is 0 whatever the elevation.
        host.card.setUseCompatPadding(false);
        helper.updateElevation(host, 4f);
        assertArrayEquals(new int[] {0, 0, 0, 0}, host.padding);
    }

    @Test
    public void drmVariantRefusesProtectedContentAndPassesClearContent() {
        // A one-byte init array is enough to mark the format as protected, while null marks it as
        // clear.
        TrackFormat protectedFormat = new TrackFormat(new byte[] {1});
        ErrorHolder session = helper.acquireSession(null, protectedFormat);
        // The refusal comes back as an error holder, not a thrown exception.
        assertEquals(6001, session.error.errorCode);
        assertTrue(session.error.getCause() instanceof DrmNotSupportedException);
        assertEquals(1, helper.getCryptoType(protectedFormat));

        TrackFormat clear = new TrackFormat(null);
        // Clear content needs no session, so acquireSession returns null and the crypto type is 0.
        assertNull(helper.acquireSession(null, clear));
        assertEquals(0, helper.getCryptoType(clear));
    }

    @Test
    public void emptySampleSourceEndsAtOnce() {
        InputBuffer buffer = new InputBuffer();
        assertTrue(helper.isReady());
        // Nothing is queued, so the very first read already hands back the end-of-stream buffer.
        assertEquals("a buffer was read", -4, helper.readData(null, buffer, 0));
        assertEquals("and it is the end of the stream", 4, buffer.flags);
    }

    @Test
    public void openHelperFactoryOpensAWorkingDatabase() {
        SupportSQLiteOpenHelper.Callback callback = new SupportSQLiteOpenHelper.Callback(1) {
            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE notes (text TEXT)");
            }

            @Override
            public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        // A named configuration makes the database a real file in the app's database directory,
        // which is checked below.
        SupportSQLiteOpenHelper openHelper = helper.create(
                SupportSQLiteOpenHelper.Configuration.builder(context).name("codec.db").callback(callback).build());
        openHelper.getWritableDatabase().execSQL("INSERT INTO notes VALUES ('kept')");

        try (Cursor cursor = openHelper.getReadableDatabase().query("SELECT text FROM notes")) {
            assertTrue(cursor.moveToFirst());
            assertEquals("kept", cursor.getString(0));
        }
        assertTrue(context.getDatabasePath("codec.db").exists());
        // Closes the helper so the database file is not left open.
        openHelper.close();
    }

    @Test
    public void codecListAnswersFromThePlatformListAndTheCodecStarts() throws Exception {
        MediaFormat avc = MediaFormat.createVideoFormat("video/avc", 320, 240);
        // Registers a fake AVC decoder with Robolectric's codec list, and the helper's count and
        // lookups must then include it.
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("c2.test.avc.decoder")
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(avc)
                        .setColorFormats(new int[] {MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible}).build())
                .build());
        MediaCodecInfo found = null;
        // Scans every codec instead of assuming an index, because Robolectric may list others; the
        // last codec that supports AVC wins.
        for (int i = 0; i < helper.getCodecCount(); i++) {
            List<String> types = Arrays.asList(helper.getCodecInfoAt(i).getSupportedTypes());
            if (types.contains("video/avc")) {
                found = helper.getCodecInfoAt(i);
            }
        }
        assertEquals("c2.test.avc.decoder", found.getName());
        // The answer depends on the MIME type: true for the registered AVC type, false for HEVC.
        assertTrue(helper.isFeatureSupported("secure-playback", "video/avc", null));
        assertFalse(helper.isFeatureSupported("secure-playback", "video/hevc", null));

        // The adapter has already started the codec, so an input buffer can be dequeued at once.
        SyncCodecAdapter adapter = (SyncCodecAdapter) helper.createAdapter(new CodecConfiguration(found, avc, null, null));
        assertEquals("c2.test.avc.decoder", adapter.codec.getName());
        assertNotNull("started", adapter.codec.getInputBuffer(adapter.codec.dequeueInputBuffer(0)));
        assertNull("API 21 and above read buffers one at a time", adapter.inputBuffers);
        // Releases the codec so it does not stay held after the test.
        adapter.codec.release();
    }

    @Test
    public void encodeWritesTheGifSourceOrReportsFailure() throws Exception {
        // The decoder is fed only the six-byte GIF89a header, and the pool adapter keeps no
        // bitmaps; encode must write those source bytes as they are.
        StandardGifDecoder decoder = new StandardGifDecoder(new GifBitmapProvider(new BitmapPoolAdapter()));
        decoder.setData(new GifHeader(), "GIF89a".getBytes());
        AnimatedImage image = new AnimatedImage(new FrameLoader(decoder));
        File file = folder.newFile("out.gif");

        assertTrue(helper.encode(new com.bumptech.glide.load.resource.SimpleResource<>(image), file, null));
        assertArrayEquals("GIF89a".getBytes(), Files.readAllBytes(file.toPath()));
        // A path under a regular file cannot be opened for writing, so encode reports false
        // instead of throwing.
        assertFalse(helper.encode(new com.bumptech.glide.load.resource.SimpleResource<>(image), new File(file, "not-a-dir"), null));
    }

    @Test
    public void linkWithoutSchemeOpensAsHttpsForThisApp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        helper.resolve(new View(activity), "example.org");

        // Robolectric records the started intent instead of launching anything.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https", intent.getData().getScheme());
        assertEquals(activity.getPackageName(), intent.getStringExtra("com.android.browser.application_id"));
    }

    @Test
    public void profileResultsAreLoggedByLevelExceptInVariant10() {
        // Clears earlier entries so the count below sees only these three calls.
        ShadowLog.clear();
        helper.onResultReceived(1, null);
        IllegalStateException failure = new IllegalStateException("io");
        helper.onResultReceived(7, failure);
        // Variant 10 logs nothing for the same code, which is why two entries are expected and not
        // three.
        new MediaCodecHelper(10).onResultReceived(1, null);

        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ProfileInstaller");
        assertEquals(2, logs.size());
        assertEquals(Log.DEBUG, logs.get(0).type);
        assertEquals("RESULT_INSTALL_SUCCESS", logs.get(0).msg);
        assertEquals(Log.ERROR, logs.get(1).type);
        assertEquals(failure, logs.get(1).throwable);
    }
}
