package util;

/** An event that is sent to each listener in turn. */
public interface ChangeListener {

    void invoke(Object listener);
}
