package app.drm;

/** A DRM session failed; errorCode tells why (6001: the scheme is not supported). */
public final class SessionException extends Exception {

    public final int errorCode;

    public SessionException(int errorCode, Throwable cause) {
        // The cause is kept, and errorCode alone classifies the failure.
        super(cause);
        this.errorCode = errorCode;
    }
}
