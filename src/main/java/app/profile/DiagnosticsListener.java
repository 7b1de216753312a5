package app.profile;

import java.io.Serializable;

/** Hears how installing the app's startup profile went. */
public interface DiagnosticsListener {

    void onResultReceived(int code, Serializable data);

    /**
     * Carries no payload; only the fact that a diagnostic arrived is reported.
     */
    void onDiagnosticReceived();
}
