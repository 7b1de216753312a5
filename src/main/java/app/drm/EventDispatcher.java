package app.drm;

/** Where a DRM session's events go. */
public final class EventDispatcher {
}
