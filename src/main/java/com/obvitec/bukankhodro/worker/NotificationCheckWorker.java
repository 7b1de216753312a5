/*
 * Runs one background check against the shop API. It reads the last product and post ids from
 * preferences and asks the service what is newer than them. Any failed or empty response returns
 * retry, so WorkManager runs the work again later. On success it creates the notification channel
 * and posts up to three notifications through post. It then stores the newest ids and the reported
 * version name, so the next run asks only for content after them.
 */
package com.obvitec.bukankhodro.worker;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.obvitec.bukankhodro.R;
import com.obvitec.bukankhodro.models.IntervalCheck;
import com.obvitec.bukankhodro.retrofitlayer.RetrofitServices;

import java.io.IOException;

import app.network.RetrofitClient;
import prefs.PrefsHelper;
import retrofit2.Response;

/**
 * The periodic check for new content that MyApp schedules: asks the shop API what is newer than the
 * last product and post ids seen, posts a notification for new products, new posts and a new app
 * version, each only when its setting is on, and remembers the newest ids.
 */
public class NotificationCheckWorker extends Worker {
    /**
     * The channel created in doWork and every notification built in post use this id, so the two
     * must stay equal.
     */
    private static final String CHANNEL_ID = "new_content";

    public NotificationCheckWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        Context context = getApplicationContext();
        SharedPreferences preferences = new PrefsHelper(context).preferences;
        // Both ids default to 0 when nothing is stored, so the first run asks for everything after
        // id 0.
        int lastProduct = preferences.getInt("LastProductId", 0);
        int lastPost = preferences.getInt("LastPostId", 0);
        IntervalCheck check;
        try {
            // The client is initialised before getClient on every run, and the call is made
            // synchronously with execute because doWork already runs off the main thread.
            RetrofitClient.init(context);
            Response<IntervalCheck> response = RetrofitClient.getClient().create(RetrofitServices.class)
                    .getIntervalData(lastProduct, lastPost).execute();
            check = response.body();
            // A non-2xx status or an empty body is treated like a network error: retry, with the
            // stored ids left unchanged.
            if (!response.isSuccessful() || check == null) {
                return Result.retry();
            }
        } catch (IOException e) {
            return Result.retry();
        }

        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        // Creating a channel that already exists only updates its name, so this can run on every
        // check.
        manager.createNotificationChannel(new NotificationChannelCompat.Builder(CHANNEL_ID,
                NotificationManagerCompat.IMPORTANCE_DEFAULT).setName(context.getString(R.string.notify_channel)).build());
        // Each kind has a fixed notification id (1, 2 or 3), so a newer count replaces the earlier
        // notification of that kind instead of adding another. The three switches count as on when
        // unset.
        if (check.getProductCount() > 0 && preferences.getBoolean("ProductNotify", true)) {
            post(context, manager, 1, R.string.notify_new_products, check.getProductCount());
        }
        if (check.getPostCount() > 0 && preferences.getBoolean("PostNotify", true)) {
            post(context, manager, 2, R.string.notify_new_posts, check.getPostCount());
        }
        String version = check.getVersionName();
        // The version notice needs a non-empty name that differs from both the installed
        // versionName and the last stored name. For example, server 2.1, installed 2.0 and stored
        // 2.1 posts nothing, because an earlier run already saw 2.1.
        if (version != null && !version.isEmpty() && !version.equals(installedVersion(context))
                && !version.equals(preferences.getString("LastVersionName", null))
                && preferences.getBoolean("UpdateNotify", true)) {
            post(context, manager, 3, R.string.notify_new_version, version);
        }
        // Math.max keeps the stored ids from going back: with lastProduct 40 and a reported
        // product id of 0, 40 stays. The version is stored even when no notice was posted, so a
        // switched-off update setting still marks it as seen, and a null version removes the key.
        preferences.edit()
                .putInt("LastProductId", Math.max(lastProduct, check.getProductId()))
                .putInt("LastPostId", Math.max(lastPost, check.getPostId()))
                .putString("LastVersionName", version)
                .apply();
        return Result.success();
    }

    /**
     * Posts an auto-cancelling notification titled with the app name. Its text is the string
     * resource formatted with arg, which is a count or the version name.
     */
    private static void post(Context context, NotificationManagerCompat manager, int id, int text, Object arg) {
        manager.notify(id, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.tab_home)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(text, arg))
                .setAutoCancel(true)
                .build());
    }

    /**
     * Returns this app's own versionName, or null if the lookup fails. A null never equals the
     * non-empty server version, so the check then rests on the stored name.
     */
    private static String installedVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
