/*
 * Holds the user's company name and URL, which Gson serialises under the keys name and url.
 * toString prints the same two keys in a JSON-like form, where a null shows as "null".
 */
package im.crisp.client.external.data;

import com.google.gson.annotations.SerializedName;

/**
 * The user's company, as sent with {@link im.crisp.client.external.Crisp#setUserCompany(Company)}.
 */
public final class Company {

    @SerializedName("name")
    private final String name;

    @SerializedName("url")
    private final String url;

    public Company(String name, String url) {
        this.name = name;
        this.url = url;
    }

    @Override
    public String toString() {
        return "{name: \"" + name + "\", url: \"" + url + "\"}";
    }
}
