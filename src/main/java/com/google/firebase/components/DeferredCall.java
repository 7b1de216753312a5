package com.google.firebase.components;

import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;
import com.google.firebase.inject.Provider;

import java.util.Map;

/**
 * Runs one of three deferred calls chosen by kind; target and argument are passed through
 * unchanged, so their runtime types must match what the chosen case casts them to.
 */
public final class DeferredCall implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    /**
     * The argument order differs from the fields: target first, then kind, then argument.
     */
    public DeferredCall(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Each call repeats the action, since nothing marks a DeferredCall as done.
     */
    @Override
    public final void run() {
        // kind selects which deferred action runs with the two stored arguments
        switch (kind) {
            // With a kind of 0, target must be an OptionalProvider and argument a Provider, or the
            // casts throw ClassCastException.
            case 0:
                ((OptionalProvider) target).set((Provider) argument);
                break;
            // With a kind of 1, target must be a LazySet and argument a Provider.
            case 1:
                ((LazySet) target).add((Provider) argument);
                break;
            // Any kind other than 0 or 1 lands here, so target must be a Map.Entry and argument an
            // Event.
            default:
                ((EventHandler) ((Map.Entry) target).getKey()).handle((Event) argument);
                break;
        }
    }
}
