package app.provider;

import java.util.Random;

/** A per-thread value: each thread that calls {@link #get()} gets its own {@link Random}. */
public final class ValueProvider extends ThreadLocal<Object> {

    /**
     * kind is not stored; every instance gives each thread its own Random.
     */
    public ValueProvider(int kind) {
    }

    @Override
    protected Object initialValue() {
        return new Random();
    }
}
