package util;

/** Receives values. */
public interface Observer {

    /**
     * Takes Object, so each receiver casts the value to the type it expects.
     */
    void accept(Object value);
}
