/*
 * Runs each kind of DeferredCall and checks its effect right after run: kind 0 sets an
 * OptionalProvider, kind 1 adds the provider's value to a LazySet, and kind 2 hands an Event to a
 * handler through its executor.
 */
package com.google.firebase.components;

import static org.junit.Assert.assertEquals;

import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;

import org.junit.Test;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Executor;

/** Each variant of the runnable that component wiring defers. */
public class RunnableVariantsTest {

    @Test
    public void setsTheOptionalProviderAddsToTheLazySetAndDeliversTheEvent() {
        OptionalProvider<Object> optional = OptionalProvider.empty();
        // Kind 0 sets the empty optional, and get then returns the provider's value.
        new DeferredCall(optional, 0, (com.google.firebase.inject.Provider<Object>) () -> "late").run();
        assertEquals("late", optional.get());

        LazySet<?> set = LazySet.fromCollection(new HashSet<>());
        // Kind 1 adds the provided value to the set the LazySet was built from.
        new DeferredCall(set, 1, (com.google.firebase.inject.Provider<Object>) () -> "member").run();
        assertEquals(Collections.singleton("member"), set.get());

        List<Object> delivered = new ArrayList<>();
        EventHandler<Object> handler = event -> delivered.add(event.getPayload());
        Executor direct = Runnable::run;
        // Kind 2 takes a handler and executor pair; the direct executor runs the delivery inline,
        // so the list can be checked at once.
        new DeferredCall(new AbstractMap.SimpleEntry<>(handler, direct), 2, new Event<>(String.class, "payload")).run();
        assertEquals(Collections.singletonList("payload"), delivered);
    }
}
