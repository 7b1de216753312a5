package com.obvitec.bukankhodro;

import static org.junit.Assert.assertNotEquals;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.obvitec.bukankhodro.activities.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.net.ServerSocket;
import java.util.concurrent.TimeUnit;

import shopapi.ShopApiServer;

/**
 * Starts the stand-in and the app on its Home tab before each test (with an empty saved-items
 * store) and stops the stand-in after it.
 */
public abstract class AppTestCase {
    protected ShopApiServer server;
    protected ActivityController<MainActivity> app;
    protected MainActivity activity;

    @Before
    public void startApp() throws Exception {
        // The store is reset before the app launches, so the first screen reads an empty store.
        TestSupport.resetDatabase();
        server = TestSupport.startServer();
        app = TestSupport.launch();
        activity = app.get();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Runs the steps with the stand-in replaced by a server that answers nothing, closes the app
     * (as the last Back does) while their requests wait, then lets those requests fail and runs
     * what was posted for the next 8 seconds: a screen that then touches its closed view throws.
     */
    protected void closeAppWhileWaiting(Steps steps) throws Exception {
        server.stop();
        // Closing this socket after the app is destroyed is what makes the waiting requests fail.
        try (ServerSocket silent = TestSupport.silentServer()) {
            steps.run();
            // Finishing, then walking the lifecycle to destroy, matches what the last Back does.
            activity.finish();
            app.pause().stop().destroy();
        }
        // Real time for request threads to see the closed socket and post their failures before
        // the looper runs.
        Thread.sleep(500);
        // Runs everything posted for 8 seconds of looper time, so delayed callbacks reach the
        // destroyed screen too.
        ShadowLooper.idleMainLooper(8, TimeUnit.SECONDS);
    }

    protected interface Steps {
        void run() throws Exception;
    }

    /** The screen the current tab shows. */
    protected Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** Waits until the shown detail screen has loaded its data (its main layout shows). */
    protected void loaded() throws InterruptedException {
        Fragment screen = shown();
        // The screen is taken once, before polling, so a screen replaced meanwhile is not the one
        // checked.
        TestSupport.idleUntil(() -> screen.getView().findViewById(R.id.main_layout).isShown());
    }

    /** Fails when the middle of the view is drawn white on the screen, e.g. when something covers it. */
    protected void assertSeen(int id) {
        View view = activity.findViewById(id);
        int[] xy = new int[2];
        view.getLocationInWindow(xy);
        // Renders the whole window and samples the pixel at the view's centre, in window
        // coordinates.
        int middle = TestSupport.draw(activity.getWindow().getDecorView())
                .getPixel(xy[0] + view.getWidth() / 2, xy[1] + view.getHeight() / 2);
        assertNotEquals(Color.WHITE, middle);
    }

    protected void clickTab(int position) {
        ((TabLayout) activity.findViewById(R.id.bottom_tab_layout)).getTabAt(position).view.performClick();
    }

    protected String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
