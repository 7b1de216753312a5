package com.google.firebase.crashlytics.internal;

import com.google.firebase.inject.Provider;

/** Hands the remote config to Crashlytics once it becomes available. */
public final class RemoteConfigDeferredProxy {

    private RemoteConfigDeferredProxy() {
    }

    public static void deliverRemoteConfig(CrashlyticsRemoteConfigListener listener, Provider provider) {
        // The provider is read now, on the calling thread, and the result goes straight to the
        // listener.
        listener.onRemoteConfigAvailable(provider.get());
    }
}
