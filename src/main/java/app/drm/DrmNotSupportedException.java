package app.drm;

/** The content's DRM scheme is not supported. */
public final class DrmNotSupportedException extends Exception {
}
