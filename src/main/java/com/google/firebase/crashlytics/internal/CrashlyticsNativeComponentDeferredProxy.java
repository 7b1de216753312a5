package com.google.firebase.crashlytics.internal;

import com.google.firebase.inject.Provider;

import java.util.concurrent.atomic.AtomicReference;

/** Holds the native crash component once it becomes available. */
public final class CrashlyticsNativeComponentDeferredProxy {

    /**
     * Null until setComponent runs.
     */
    public final AtomicReference<Object> component = new AtomicReference<>();

    /** Takes the component from the provider that just became available. */
    public static void setComponent(CrashlyticsNativeComponentDeferredProxy proxy, Provider provider) {
        // provider.get() runs at this point, and a later call replaces the component atomically.
        proxy.component.set(provider.get());
    }
}
