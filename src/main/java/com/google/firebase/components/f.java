package com.google.firebase.components;

import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;
import com.google.firebase.inject.Provider;

import java.util.Map;

/**
 * Runs one of three deferred calls chosen by a; c and b are passed through unchanged, so their
 * runtime types must match what the chosen case casts them to.
 */
public final class f implements Runnable {
    public final int a;
    public final Object c;
    public final Object b;

    public f(Object c, int a, Object b) {
        this.a = a;
        this.c = c;
        this.b = b;
    }

    @Override
    public final void run() {
        // a selects which deferred action runs with the two stored arguments
        switch (a) {
            // With a of 0, c must be an OptionalProvider and b a Provider, or the casts throw
            // ClassCastException.
            case 0:
                ((OptionalProvider) c).set((Provider) b);
                break;
            // With a of 1, c must be a LazySet and b a Provider.
            case 1:
                ((LazySet) c).add((Provider) b);
                break;
            // Any a other than 0 or 1 lands here, so c must be a Map.Entry and b an Event.
            default:
                ((EventHandler) ((Map.Entry) c).getKey()).handle((Event) b);
                break;
        }
    }
}
