package app.drm;

/** A session acquired ahead of use; EMPTY holds none. */
public final class SessionReference {

    public static final SessionReference EMPTY = new SessionReference();

    /**
     * The constructor is private, so EMPTY is the only instance and can be compared with ==.
     */
    private SessionReference() {
    }
}
