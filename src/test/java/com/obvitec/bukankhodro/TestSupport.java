package com.obvitec.bukankhodro;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvitec.bukankhodro.activities.MainActivity;
import com.obvitec.bukankhodro.datalayer.AppDatabase;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.BooleanSupplier;

import shopapi.ShopApiServer;

/**
 * Shared by the tests and the start command: starts the shop API stand-in and the app, idles the
 * main looper until a condition holds, and reads the texts a screen shows.
 */
public final class TestSupport {

    public static ShopApiServer startServer() {
        // Always the same port, which silentServer also binds; only one of the two can hold it at
        // a time.
        return ShopApiServer.start(ShopApiServer.PORT);
    }

    /** Drops the saved-items database a previous test's application opened. */
    public static void resetDatabase() {
        // AppDatabase keeps a static instance tied to the application that opened it; clearing it
        // makes the next getInstance build a new one.
        ReflectionHelpers.setStaticField(AppDatabase.class, "INSTANCE", null);
    }

    /** Starts the app as its launcher does and waits until the Home tab has loaded. */
    public static MainActivity startApp() throws InterruptedException {
        return launch().get();
    }

    /** As startApp, and returns the controller that can close the app again. */
    public static ActivityController<MainActivity> launch() throws InterruptedException {
        // setup() runs the activity through create, start, resume and visible.
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        View sections = app.get().findViewById(R.id.home_recycler_view);
        // Home's list becomes visible only once its content has loaded.
        idleUntil(() -> sections.getVisibility() == View.VISIBLE);
        return app;
    }

    /**
     * Takes the stopped stand-in's port and accepts connections there without ever answering, so
     * the app's requests wait until the socket closes and they fail.
     */
    public static ServerSocket silentServer() throws IOException {
        ServerSocket socket = new ServerSocket();
        // Lets the bind succeed right after the server closed the port, while old connections may
        // still linger.
        socket.setReuseAddress(true);
        // accept is never called: the system queues connections in the backlog, so clients connect
        // and then wait for a reply.
        socket.bind(new InetSocketAddress("127.0.0.1", ShopApiServer.PORT));
        return socket;
    }

    /** The address Glide was asked to load into the image view. */
    public static Object glideModel(View image) {
        // Glide keeps its request target under this tag; "model" is the field holding what it was
        // asked to load.
        return ReflectionHelpers.getField(image.getTag(R.id.glide_custom_view_target_tag), "model");
    }

    /** Runs the main looper (where Retrofit's callbacks land) until the condition holds, 10 s at most. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // A wall-clock deadline, since the work being waited for runs on other threads as well as
        // the main looper.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            // The sleep lets background threads, such as network calls, make progress between
            // idles.
            Thread.sleep(10);
        }
        // One more idle runs whatever the final step posted.
        ShadowLooper.idleMainLooper();
    }

    /** Draws the view as the screen shows it (with Robolectric's native graphics). */
    public static Bitmap draw(View view) {
        // The view must already be laid out; a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The texts of the shown text views under root, top to bottom (by their middle), then in reading order. */
    public static List<String> visibleTexts(View root) {
        List<TextView> views = new ArrayList<>();
        collect(root, views);
        // In right-to-left layouts the larger x reads first, so x is negated.
        int direction = root.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL ? -1 : 1;
        // Sorting by middles puts texts of different heights on one line together: a 40 px view at
        // y 100 and a 20 px view at y 110 both have their middle at 120.
        views.sort(Comparator.comparingInt((TextView v) -> location(v)[1] + v.getHeight() / 2)
                .thenComparingInt(v -> direction * location(v)[0]));
        List<String> texts = new ArrayList<>();
        for (TextView view : views) {
            texts.add(view.getText().toString());
        }
        return texts;
    }

    private static int[] location(View view) {
        int[] xy = new int[2];
        view.getLocationOnScreen(xy);
        return xy;
    }

    private static void collect(View view, List<TextView> out) {
        // A hidden or zero-width view is skipped with all its children; empty texts are left out
        // below.
        if (!view.isShown() || view.getWidth() == 0) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
