/*
 * Carries the website settings that Gson reads from the relay's settings event. The list getters
 * never return null, and the helpdesk counts as enabled exactly when a helpdesk link was sent.
 */
package im.crisp.client.internal.network.events.inbound;

import com.google.gson.annotations.SerializedName;

import im.crisp.client.internal.channels.Channels;
import im.crisp.client.internal.data.Operator;
import im.crisp.client.internal.knowledge.Articles;
import im.crisp.client.internal.theme.WidgetTheme;

import java.util.ArrayList;
import java.util.List;

/**
 * [INTERNAL] The website's settings, which the relay sends after a join.
 */
public final class SettingsEvent {

    public static final String EVENT = "website:settings";

    @SerializedName("website_id")
    private String websiteId;

    @SerializedName("name")
    private String website;

    @SerializedName("helpdesk_link")
    private String helpdeskLink;

    @SerializedName("theme")
    private WidgetTheme theme;

    @SerializedName("channels")
    private List<Channels.Channel> channels;

    @SerializedName("operators")
    private List<Operator> operators;

    @SerializedName("articles")
    private List<Articles.Article> articles;

    /**
     * An absent list yields a new empty list on each call, so adding to the result does not change
     * this event when the field was missing.
     */
    public List<Operator> getOperators() {
        return operators != null ? operators : new ArrayList<>();
    }

    public List<Articles.Article> getArticles() {
        return articles != null ? articles : new ArrayList<>();
    }

    public List<Channels.Channel> getChannels() {
        return channels != null ? channels : new ArrayList<>();
    }

    public WidgetTheme getTheme() {
        return theme;
    }

    public String getWebsiteId() {
        return websiteId;
    }

    public String getWebsite() {
        return website;
    }

    public String getHelpdeskLink() {
        return helpdeskLink;
    }

    /**
     * Only presence counts here: any non-null link, whatever its text, makes the helpdesk enabled.
     */
    public boolean isHelpdeskEnabled() {
        return helpdeskLink != null;
    }
}
