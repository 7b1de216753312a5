package com.obvitec.bukankhodro.activities

import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Build
import android.util.Log
import androidx.work.B_2
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.s_2
import androidx.work.u_2
import collectionutils.SetCopies
import collectionutils.SetDefaults
import com.bumptech.glide.d_2
import com.google.firebase.FirebaseApp
import com.obvitec.bukankhodro.worker.NotificationCheckWorker
import im.crisp.client.external.Crisp
import java.io.File
import java.util.Collections
import java.util.concurrent.TimeUnit
import multidex.MultiDexInstaller
import workruntime.UniqueWorkChain
import workruntime.WorkRuntime
import workspec.WorkSpecification

class MyApp : Application() {

    public override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Install secondary dex files unless the VM already supports multidex
        val installedApks = MultiDexInstaller.installedApks
        Log.i("MultiDex", "Installing application")
        // On a VM with native multidex support the secondary dex files already load, so nothing is
        // installed.
        if (MultiDexInstaller.vmSupportsMultidex) {
            Log.i("MultiDex", "VM has multidex support, MultiDex support library is disabled.")
        } else {
            try {
                // Reading applicationInfo can throw on a test context; that case is logged and
                // treated as null.
                val applicationInfo: ApplicationInfo? = try {
                    applicationInfo
                } catch (e: RuntimeException) {
                    Log.w(
                        "MultiDex",
                        "Failure while trying to obtain ApplicationInfo from Context. Must be running in test mode. Skip patching.",
                        e
                    )
                    null
                }
                if (applicationInfo == null) {
                    Log.i(
                        "MultiDex",
                        "No ApplicationInfo available, i.e. running on a test Context: MultiDex support library is disabled."
                    )
                    // Returning here skips installation entirely rather than failing startup.
                    return
                }
                MultiDexInstaller.install(this, File(applicationInfo.sourceDir), File(applicationInfo.dataDir))
            } catch (e: Exception) {
                Log.e("MultiDex", "MultiDex installation failure", e)
                // Any other install failure aborts startup, since classes in secondary dex files
                // would be missing.
                throw RuntimeException("MultiDex installation failed (" + e.message + ").")
            }
            Log.i("MultiDex", "install done")
        }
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
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) SetCopies.toSet(
                LinkedHashSet()
            ) else SetDefaults.DEFAULT
        )

        // Build the periodic work request
        val intervalUnit = TimeUnit.MINUTES
        val requestBuilder = u_2(NotificationCheckWorker::class.java, 1)
        val workSpec = requestBuilder.b
        var durationMillis = intervalUnit.toMillis(60L)
        val tag = WorkSpecification.TAG
        val minInterval = 900000L
        // Clamp the interval and flex durations to their allowed ranges
        if (durationMillis < 900000L) {
            s_2.d().g(tag, "Interval duration lesser than minimum allowed value; Changed to 900000")
        }
        // Values under 900000 ms (15 minutes) are raised to 900000; the requested 60 minutes gives
        // 3600000, which passes unchanged.
        val intervalMillis = if (durationMillis < 900000L) 900000L else durationMillis
        if (durationMillis < 900000L) {
            durationMillis = 900000L
        }
        if (intervalMillis < 900000L) {
            s_2.d().g(tag, "Interval duration lesser than minimum allowed value; Changed to 900000")
        }
        workSpec.intervalDuration = if (intervalMillis >= 900000L) intervalMillis else minInterval
        if (durationMillis < 300000L) {
            s_2.d().g(tag, "Flex duration lesser than minimum allowed value; Changed to 300000")
        }
        // This warning fires only when flex exceeds the already-clamped interval, so it compares
        // against the stored value, not the requested one.
        if (durationMillis > workSpec.intervalDuration) {
            s_2.d().g(tag, "Flex duration greater than interval duration; Changed to " + intervalMillis)
        }
        // Flex is clamped into [300000, intervalDuration]; with 3600000 for both, flex equals the
        // whole interval.
        workSpec.flexDuration = d_2.d(durationMillis, 300000L, workSpec.intervalDuration)
        requestBuilder.b.constraints = networkConstraints
        val notificationWorkRequest = requestBuilder.a() as B_2

        // Use WorkManager to enqueue the request
        val workRuntime = WorkRuntime.getInstance(context)
        // A fixed unique name means rescheduling on every app start reuses the same work entry
        // instead of adding duplicates; the policy value 2 decides how an existing entry is
        // treated.
        UniqueWorkChain(
            workRuntime,
            "notification_check_work",
            2,
            Collections.singletonList(notificationWorkRequest)
        ).enqueue()
    }

}
