package im.crisp.client.internal.data;

import com.google.gson.annotations.SerializedName;

/**
 * [INTERNAL] An operator of the website, as its settings list them.
 */
public final class Operator {

    /**
     * Names match the settings' JSON keys, read by Gson.
     */
    @SerializedName("user_id")
    private String userId;

    @SerializedName("name")
    private String name;

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }
}
