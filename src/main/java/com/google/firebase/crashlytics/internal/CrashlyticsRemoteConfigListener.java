package com.google.firebase.crashlytics.internal;

/** Receives the remote config once it is available. */
public interface CrashlyticsRemoteConfigListener {

    /**
     * The config's type is whatever the provider supplies.
     */
    void onRemoteConfigAvailable(Object remoteConfig);
}
