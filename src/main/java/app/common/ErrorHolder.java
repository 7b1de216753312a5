package app.common;

import app.drm.SessionException;

/** A session that failed at once and only holds its error; type tells which kind of session it stands for. */
public final class ErrorHolder {

    public final int type;
    /**
     * Both fields are final, so a holder keeps the error it failed with.
     */
    public final SessionException error;

    public ErrorHolder(int type, SessionException error) {
        this.type = type;
        this.error = error;
    }
}
