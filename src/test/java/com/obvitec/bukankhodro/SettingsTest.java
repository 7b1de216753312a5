/*
 * Checks the settings tab, index 4: the notification switches and their stored values in the
 * "settings" preferences, the collapsible notification section, the exit button and the chat
 * button. openSettings must run first in each test. It sets the notification permission before the
 * app starts, then starts the shop API server and the app, and stopServer stops that server after
 * every test.
 */
package com.obvitec.bukankhodro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.obvitec.bukankhodro.activities.MainActivity;
import com.obvitec.bukankhodro.fragments.chat.CrispChatFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import shopapi.ShopApiServer;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private ShopApiServer server;
    private MainActivity activity;

    /**
     * The permission is set on the application before startApp, so the settings screen sees it the
     * first time it is shown.
     */
    private void openSettings(boolean notificationsAllowed) throws Exception {
        if (notificationsAllowed) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        } else {
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        }
        server = TestSupport.startServer();
        activity = TestSupport.startApp();
        clickTab(4);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private void clickTab(int position) {
        ((TabLayout) activity.findViewById(R.id.bottom_tab_layout)).getTabAt(position).view.performClick();
    }

    /**
     * Returns the fragment currently placed in the main content frame.
     */
    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    @Test
    public void anUntickedSwitchIsKeptAfterLeavingTheTab() throws Exception {
        openSettings(true);
        // The version label is compared exactly, trailing space included.
        assertEquals("نسخه 1.0 ", ((TextView) activity.findViewById(R.id.versionTextView)).getText().toString());
        CheckBox posts = activity.findViewById(R.id.setting_notify_post);
        // With the permission granted, the post switch starts enabled and ticked before anything
        // is stored.
        assertTrue(posts.isEnabled() && posts.isChecked());
        posts.performClick();

        // Leaving for tab 0 and returning shows the screen again, so the unticked state has to
        // come from the saved value.
        clickTab(0);
        clickTab(4);
        assertFalse(((CheckBox) activity.findViewById(R.id.setting_notify_post)).isChecked());
        assertTrue(((CheckBox) activity.findViewById(R.id.setting_notify_product)).isChecked());
        // The default of true makes this fail if the key was never written, so it proves that
        // false was stored.
        assertFalse(activity.getSharedPreferences("settings", Context.MODE_PRIVATE).getBoolean("PostNotify", true));

        View header = activity.findViewById(R.id.setting_rootView);
        // The header toggles the notification section: the first click hides it and the second
        // shows it again.
        header.performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.NotifySettingLayout).getVisibility());
        header.performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.NotifySettingLayout).getVisibility());

        activity.findViewById(R.id.btnExit).performClick();
        // Exit finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withNotificationsRefusedTheSwitchesAreDisabledAndOnceAllowedShowTheStoredValues() throws Exception {
        openSettings(false);
        // The same three switches are checked in both phases.
        int[] switches = {R.id.setting_notify_product, R.id.setting_notify_post, R.id.setting_notify_update};
        for (int id : switches) {
            assertFalse(activity.findViewById(id).isEnabled());
        }
        assertEquals("(در تنظیمات مجوز اعلان داده نشده است!)",
                ((TextView) activity.findViewById(R.id.NotifySettingTitle)).getText().toString());

        // Granting the permission changes nothing on screen until the tab is shown again.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // Two visits show that a repeat visit gives the same result: each time the switches are
        // enabled and ticked, the default when nothing is stored.
        for (int round = 0; round < 2; round++) {
            clickTab(0);
            clickTab(4);
            for (int id : switches) {
                CheckBox box = activity.findViewById(id);
                assertTrue(box.isEnabled() && box.isChecked());
            }
        }
        // Showing the switches wrote none of the three keys, so the ticks come from defaults and
        // not from saved values.
        for (String key : new String[]{"ProductNotify", "PostNotify", "UpdateNotify"}) {
            assertFalse(activity.getSharedPreferences("settings", Context.MODE_PRIVATE).contains(key));
        }
    }

    @Test
    public void theChatButtonOpensTheChatPage() throws Exception {
        openSettings(true);
        activity.findViewById(R.id.fabCrispChat).performClick();
        assertTrue(shown() instanceof CrispChatFragment);
        ViewGroup container = activity.findViewById(R.id.webview_container);
        // The chat page's web view is added to the container as its second child, so the test
        // waits for two children before reading index 1.
        TestSupport.idleUntil(() -> container.getChildCount() == 2);
        WebView chat = (WebView) container.getChildAt(1);
        assertEquals("https://go.crisp.chat/chat/embed/?website_id=YOUR_CRISP_WEBSITE_ID", shadowOf(chat).getLastLoadedUrl());
        // The action bar is retitled while the chat page is shown.
        assertEquals("پشتیبانی", activity.getSupportActionBar().getTitle());
    }
}
