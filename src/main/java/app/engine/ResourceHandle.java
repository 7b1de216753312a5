package app.engine;

/** A loaded resource. */
public interface ResourceHandle {

    Object get();
}
