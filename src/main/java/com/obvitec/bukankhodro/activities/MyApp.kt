package com.obvitec.bukankhodro.activities

import android.app.Application
import android.content.Context
import android.os.Build
import androidx.multidex.MultiDex
import androidx.work.Configuration
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.google.firebase.FirebaseApp
import com.obvitec.bukankhodro.worker.NotificationCheckWorker
import im.crisp.client.external.Crisp
import java.util.concurrent.TimeUnit

/**
 * Also WorkManager's configuration provider, so WorkManager starts on first use where no startup provider
 * initialised it (Robolectric reads the manifest unmerged).
 */
class MyApp : Application(), Configuration.Provider {

    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()

    public override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Install secondary dex files unless the VM already supports multidex
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        // Firebase is initialised before scheduling so the worker can rely on it.
        FirebaseApp.initializeApp(this)
        scheduleNotificationCheck(applicationContext)

        Crisp.configure(applicationContext, "YOUR_CRISP_WEBSITE_ID");
    }

    fun scheduleNotificationCheck(context: Context) {
        // Work runs only with a connected network; the two -1 values leave the content-trigger
        // delays unset.
        val networkConstraints = Constraints(
            NetworkType.CONNECTED,
            false,
            false,
            false,
            false,
            -1L,
            -1L,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) LinkedHashSet<Constraints.ContentUriTrigger>().toSet()
            else emptySet()
        )

        // Build the periodic work request
        val intervalUnit = TimeUnit.MINUTES
        // The builder raises an interval under 900000 ms (15 minutes) to 900000 and clamps the flex into
        // [300000, interval]; the requested 60 minutes gives 3600000 for both.
        val notificationWorkRequest = PeriodicWorkRequest.Builder(NotificationCheckWorker::class.java, 60L, intervalUnit)
            .setConstraints(networkConstraints)
            .build()

        // Use WorkManager to enqueue the request
        val workRuntime = WorkManager.getInstance(context)
        // A fixed unique name means rescheduling on every app start reuses the same work entry
        // instead of adding duplicates; KEEP leaves an existing entry as it is.
        workRuntime.enqueueUniquePeriodicWork(
            "notification_check_work",
            ExistingPeriodicWorkPolicy.KEEP,
            notificationWorkRequest
        )
    }

}
