package im.crisp.client.internal.theme;

import com.google.gson.annotations.SerializedName;

/**
 * [INTERNAL] A theme as the relay sends it: {@code {"data": {...}}}.
 */
public abstract class ThemeModel<T extends ThemeModel.ThemeModelBase> {

    /**
     * Subclasses fix T to their own payload type, and Gson fills it from the "data" key.
     */
    @SerializedName("data")
    protected T data;

    public abstract static class ThemeModelBase {
    }
}
