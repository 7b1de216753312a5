/*
 * Holds a chat widget theme read from JSON through Gson field mappings, and exposes its localized
 * strings and chatbox colors as getters that tolerate missing data. WidgetTheme reads the
 * inherited data object, a ThemeData, and walks down its nested types. Text getters go from
 * ThemeData to TextResources to ChatTexts or ThemeText and return the raw string. Color getters go
 * from ThemeData to ChatboxColors to ColorShades and turn a color string into an Android color
 * int. When a "text" or "color" object, or a nested object the getter checks, is missing, the
 * getter returns null instead of throwing. The nested types are read through static accessors that
 * take the instance, and their constructors are private, so no code outside the class can create
 * them with new.
 */
package im.crisp.client.internal.theme;

import android.graphics.Color;

import com.google.gson.annotations.SerializedName;

import im.crisp.client.external.Crisp;

/**
 * Typed view over the ThemeData payload held in the inherited data field. Each getter passes data
 * straight to a static accessor that dereferences it, so data must be set before any getter runs,
 * or that accessor throws NullPointerException. Nothing is cached, so each call reads whatever
 * data currently holds.
 */
public final class WidgetTheme extends ThemeModel<WidgetTheme.ThemeData> {

  /**
   * Resolves "text", then "theme_text", then its "default_chat" key. A missing object at either
   * level returns null. A present object without "default_chat" also returns null, because Gson
   * leaves unmatched fields unset.
   */
  public String getThemeTextDefaultChat() {
    // Trace: for the payload {"text":{"chat":{}}}, getText is non-null, getThemeText returns null,
    // and the ternary yields null without calling getDefaultChat.
    return ThemeData.getText(data) == null || ThemeData.TextResources.getThemeText(ThemeData.getText(data)) == null
        ? null : ThemeData.TextResources.ThemeText.getDefaultChat(
        ThemeData.TextResources.getThemeText(ThemeData.getText(data)));
  }

  /**
   * Same path as the theme_text lookup, but through the "theme_welcome" object. Both objects share
   * the ThemeText shape, so the last step is the same getDefaultChat accessor applied to a
   * different instance.
   */
  public String getThemeWelcomeDefaultChat() {
    return ThemeData.getText(data) == null || ThemeData.TextResources.getThemeWelcome(ThemeData.getText(data)) == null
        ? null : ThemeData.TextResources.ThemeText.getDefaultChat(
        ThemeData.TextResources.getThemeWelcome(ThemeData.getText(data)));
  }

  /**
   * Reads "chat_header_mode_chat" from the "chat" object. The || short-circuits from left to
   * right, so getChat runs only after getText is known to be non-null; this matters because
   * getChat dereferences its argument.
   */
  public String getHeaderModeChat() {
    return ThemeData.getText(data) == null || ThemeData.TextResources.getChat(ThemeData.getText(data)) == null ? null
        : ThemeData.TextResources.ChatTexts.getHeaderModeChat(ThemeData.TextResources.getChat(ThemeData.getText(data)));
  }

  /**
   * Returns the value of "chat_header_mode_helpdesk". If "text" or "chat" is absent the caller
   * gets null and must pick its own default.
   */
  public String getHeaderModeHelpdesk() {
    return ThemeData.getText(data) == null || ThemeData.TextResources.getChat(ThemeData.getText(data)) == null ? null
        : ThemeData.TextResources.ChatTexts.getHeaderModeHelpdesk(
            ThemeData.TextResources.getChat(ThemeData.getText(data)));
  }

  /**
   * Reads "chat_header_initial_avatar_website_tooltip" and returns it unchanged. An empty string
   * in the JSON comes back as "", not null, so only a missing key or a JSON null gives null.
   */
  public String getHeaderInitialAvatarWebsiteTooltip() {
    return ThemeData.getText(data) == null || ThemeData.TextResources.getChat(ThemeData.getText(data)) == null
        ? null : ThemeData.TextResources.ChatTexts.getHeaderInitialAvatarWebsiteTooltip(
        ThemeData.TextResources.getChat(ThemeData.getText(data)));
  }

  /**
   * Looks up "chat_header_ongoing_from". The string is returned exactly as stored; no placeholder
   * in it is filled in here.
   */
  public String getHeaderOngoingFrom() {
    return ThemeData.getText(data) == null || ThemeData.TextResources.getChat(ThemeData.getText(data)) == null ? null
        : ThemeData.TextResources.ChatTexts.getHeaderOngoingFrom(
            ThemeData.TextResources.getChat(ThemeData.getText(data)));
  }

  /**
   * Reads "chat_header_ongoing_status_metrics" through the same two null checks used by every
   * ChatTexts getter in this class.
   */
  public String getHeaderOngoingStatusMetrics() {
    return ThemeData.getText(data) == null || ThemeData.TextResources.getChat(ThemeData.getText(data)) == null
        ? null : ThemeData.TextResources.ChatTexts.getHeaderOngoingStatusMetrics(
        ThemeData.TextResources.getChat(ThemeData.getText(data)));
  }

  /**
   * Returns "chat_header_ongoing_status_last" from the chat texts, or null when the chain breaks
   * at "text" or "chat".
   */
  public String getHeaderOngoingStatusLast() {
    return ThemeData.getText(data) == null || ThemeData.TextResources.getChat(ThemeData.getText(data)) == null
        ? null : ThemeData.TextResources.ChatTexts.getHeaderOngoingStatusLast(
        ThemeData.TextResources.getChat(ThemeData.getText(data)));
  }

  /**
   * Online and away status strings are read from separate keys. This one takes
   * "chat_header_ongoing_status_online", and nothing here derives one status string from the
   * other.
   */
  public String getHeaderOngoingStatusOnline() {
    return ThemeData.getText(data) == null || ThemeData.TextResources.getChat(ThemeData.getText(data)) == null
        ? null : ThemeData.TextResources.ChatTexts.getHeaderOngoingStatusOnline(
        ThemeData.TextResources.getChat(ThemeData.getText(data)));
  }

  /**
   * Reads "chat_header_ongoing_status_away". Its null handling matches the online variant, so a
   * caller may get one string and null for the other.
   */
  public String getHeaderOngoingStatusAway() {
    return ThemeData.getText(data) == null || ThemeData.TextResources.getChat(ThemeData.getText(data)) == null
        ? null : ThemeData.TextResources.ChatTexts.getHeaderOngoingStatusAway(
        ThemeData.TextResources.getChat(ThemeData.getText(data)));
  }

  /**
   * Reads "chat_header_channels" from the chat object.
   */
  public String getHeaderChannels() {
    return ThemeData.getText(data) == null || ThemeData.TextResources.getChat(ThemeData.getText(data)) == null
        ? null : ThemeData.TextResources.ChatTexts.getHeaderChannels(ThemeData.TextResources.getChat(ThemeData.getText(data)));
  }

  /**
   * Returns "chat_header_ongoing_channel_continue". The email and phone variants below use their
   * own keys and do not fall back to this one.
   */
  public String getHeaderOngoingChannelContinue() {
    return ThemeData.getText(data) == null || ThemeData.TextResources.getChat(ThemeData.getText(data)) == null
        ? null : ThemeData.TextResources.ChatTexts.getHeaderOngoingChannelContinue(
        ThemeData.TextResources.getChat(ThemeData.getText(data)));
  }

  /**
   * Reads "chat_header_ongoing_channel_continue_email"; it is null whenever that key is missing,
   * even if the generic continue string exists.
   */
  public String getHeaderOngoingChannelContinueEmail() {
    return ThemeData.getText(data) == null || ThemeData.TextResources.getChat(ThemeData.getText(data)) == null
        ? null : ThemeData.TextResources.ChatTexts.getHeaderOngoingChannelContinueEmail(
        ThemeData.TextResources.getChat(ThemeData.getText(data)));
  }

  /**
   * Reads "chat_header_ongoing_channel_continue_phone", with the same independent null result as
   * the email variant.
   */
  public String getHeaderOngoingChannelContinuePhone() {
    return ThemeData.getText(data) == null || ThemeData.TextResources.getChat(ThemeData.getText(data)) == null
        ? null : ThemeData.TextResources.ChatTexts.getHeaderOngoingChannelContinuePhone(
        ThemeData.TextResources.getChat(ThemeData.getText(data)));
  }

  /**
   * Looks up "chat_header_helpdesk_curated" along the text and chat path.
   */
  public String getHeaderHelpdeskCurated() {
    return ThemeData.getText(data) == null || ThemeData.TextResources.getChat(ThemeData.getText(data)) == null
        ? null : ThemeData.TextResources.ChatTexts.getHeaderHelpdeskCurated(
        ThemeData.TextResources.getChat(ThemeData.getText(data)));
  }

  /**
   * Returns "chat_header_helpdesk_results", or null when the text or chat object is missing.
   */
  public String getHeaderHelpdeskResults() {
    return ThemeData.getText(data) == null || ThemeData.TextResources.getChat(ThemeData.getText(data)) == null
        ? null : ThemeData.TextResources.ChatTexts.getHeaderHelpdeskResults(
        ThemeData.TextResources.getChat(ThemeData.getText(data)));
  }

  /**
   * Reads "chat_alerts_new_messages". The getText and getChat calls are repeated in the condition
   * and in the result, but each is a plain field read, so both evaluations see the same objects.
   */
  public String getAlertsNewMessages() {
    return ThemeData.getText(data) == null || ThemeData.TextResources.getChat(ThemeData.getText(data)) == null
        ? null : ThemeData.TextResources.ChatTexts.getAlertsNewMessages(
        ThemeData.TextResources.getChat(ThemeData.getText(data)));
  }

  /**
   * Returns "chat_alerts_email_invalid" as stored in the payload.
   */
  public String getAlertsEmailInvalid() {
    return ThemeData.getText(data) == null || ThemeData.TextResources.getChat(ThemeData.getText(data)) == null
        ? null : ThemeData.TextResources.ChatTexts.getAlertsEmailInvalid(
        ThemeData.TextResources.getChat(ThemeData.getText(data)));
  }

  /**
   * Reads "chat_alerts_wait_reply_online". Choosing between it and the away variant is left to the
   * caller.
   */
  public String getAlertsWaitReplyOnline() {
    return ThemeData.getText(data) == null || ThemeData.TextResources.getChat(ThemeData.getText(data)) == null
        ? null : ThemeData.TextResources.ChatTexts.getAlertsWaitReplyOnline(
        ThemeData.TextResources.getChat(ThemeData.getText(data)));
  }

  /**
   * Reads "chat_alerts_wait_reply_away" from the chat texts.
   */
  public String getAlertsWaitReplyAway() {
    return ThemeData.getText(data) == null || ThemeData.TextResources.getChat(ThemeData.getText(data)) == null
        ? null : ThemeData.TextResources.ChatTexts.getAlertsWaitReplyAway(
        ThemeData.TextResources.getChat(ThemeData.getText(data)));
  }

  /**
   * Email warning, default form: reads "chat_alerts_warn_reply_email_default". The force form is a
   * separate key with its own null result.
   */
  public String getAlertsWarnReplyEmailDefault() {
    return ThemeData.getText(data) == null || ThemeData.TextResources.getChat(ThemeData.getText(data)) == null
        ? null : ThemeData.TextResources.ChatTexts.getAlertsWarnReplyEmailDefault(
        ThemeData.TextResources.getChat(ThemeData.getText(data)));
  }

  /**
   * Reads "chat_alerts_warn_reply_email_force"; a missing key gives null and does not fall back to
   * the default variant.
   */
  public String getAlertsWarnReplyEmailForce() {
    return ThemeData.getText(data) == null || ThemeData.TextResources.getChat(ThemeData.getText(data)) == null
        ? null : ThemeData.TextResources.ChatTexts.getAlertsWarnReplyEmailForce(
        ThemeData.TextResources.getChat(ThemeData.getText(data)));
  }

  /**
   * Phone warning, default form, from "chat_alerts_warn_reply_phone_default".
   */
  public String getAlertsWarnReplyPhoneDefault() {
    return ThemeData.getText(data) == null || ThemeData.TextResources.getChat(ThemeData.getText(data)) == null
        ? null : ThemeData.TextResources.ChatTexts.getAlertsWarnReplyPhoneDefault(
        ThemeData.TextResources.getChat(ThemeData.getText(data)));
  }

  /**
   * Reads "chat_alerts_warn_reply_phone_force", independent of the phone default string.
   */
  public String getAlertsWarnReplyPhoneForce() {
    return ThemeData.getText(data) == null || ThemeData.TextResources.getChat(ThemeData.getText(data)) == null
        ? null : ThemeData.TextResources.ChatTexts.getAlertsWarnReplyPhoneForce(
        ThemeData.TextResources.getChat(ThemeData.getText(data)));
  }

  /**
   * Returns "chat_offline_main". The other "chat_offline_*" fields that ChatTexts maps are not
   * exposed through WidgetTheme.
   */
  public String getOfflineMain() {
    return ThemeData.getText(data) == null || ThemeData.TextResources.getChat(ThemeData.getText(data)) == null
        ? null : ThemeData.TextResources.ChatTexts.getOfflineMain(ThemeData.TextResources.getChat(ThemeData.getText(data)));
  }

  /**
   * Reads "chat_offline_label_frozen" from the chat object.
   */
  public String getOfflineLabelFrozen() {
    return ThemeData.getText(data) == null || ThemeData.TextResources.getChat(ThemeData.getText(data)) == null
        ? null : ThemeData.TextResources.ChatTexts.getOfflineLabelFrozen(
        ThemeData.TextResources.getChat(ThemeData.getText(data)));
  }

  /**
   * Looks up "chat_health_main" along the text and chat path.
   */
  public String getHealthMain() {
    return ThemeData.getText(data) == null || ThemeData.TextResources.getChat(ThemeData.getText(data)) == null
        ? null : ThemeData.TextResources.ChatTexts.getHealthMain(
        ThemeData.TextResources.getChat(ThemeData.getText(data)));
  }

  /**
   * Returns "chat_health_label_link" without changing it.
   */
  public String getHealthLabelLink() {
    return ThemeData.getText(data) == null || ThemeData.TextResources.getChat(ThemeData.getText(data)) == null
        ? null : ThemeData.TextResources.ChatTexts.getHealthLabelLink(
        ThemeData.TextResources.getChat(ThemeData.getText(data)));
  }

  /**
   * Reads "chat_health_label_updates" and returns null when "text" or "chat" is absent.
   */
  public String getHealthLabelUpdates() {
    return ThemeData.getText(data) == null || ThemeData.TextResources.getChat(ThemeData.getText(data)) == null
        ? null : ThemeData.TextResources.ChatTexts.getHealthLabelUpdates(
        ThemeData.TextResources.getChat(ThemeData.getText(data)));
  }

  /**
   * Reads "chat_helpdesk_search_empty". Its JSON key sits after the feedback keys in the field
   * list, but order is irrelevant because Gson matches by name.
   */
  public String getHelpdeskSearchEmpty() {
    return ThemeData.getText(data) == null || ThemeData.TextResources.getChat(ThemeData.getText(data)) == null
        ? null : ThemeData.TextResources.ChatTexts.getHelpdeskSearchEmpty(
        ThemeData.TextResources.getChat(ThemeData.getText(data)));
  }

  /**
   * Returns "chat_helpdesk_search_unpopulated" from the chat texts.
   */
  public String getHelpdeskSearchUnpopulated() {
    return ThemeData.getText(data) == null || ThemeData.TextResources.getChat(ThemeData.getText(data)) == null
        ? null : ThemeData.TextResources.ChatTexts.getHelpdeskSearchUnpopulated(
        ThemeData.TextResources.getChat(ThemeData.getText(data)));
  }

  /**
   * Reads "chat_helpdesk_search_form_field" as stored.
   */
  public String getHelpdeskSearchFormField() {
    return ThemeData.getText(data) == null || ThemeData.TextResources.getChat(ThemeData.getText(data)) == null
        ? null : ThemeData.TextResources.ChatTexts.getHelpdeskSearchFormField(
        ThemeData.TextResources.getChat(ThemeData.getText(data)));
  }

  /**
   * Looks up "chat_helpdesk_viewer_open_tooltip".
   */
  public String getHelpdeskViewerOpenTooltip() {
    return ThemeData.getText(data) == null || ThemeData.TextResources.getChat(ThemeData.getText(data)) == null
        ? null : ThemeData.TextResources.ChatTexts.getHelpdeskViewerOpenTooltip(
        ThemeData.TextResources.getChat(ThemeData.getText(data)));
  }

  /**
   * Reads "chat_pickers_selector_smileys"; the gifs selector label comes from its own key.
   */
  public String getPickersSelectorSmileys() {
    return ThemeData.getText(data) == null || ThemeData.TextResources.getChat(ThemeData.getText(data)) == null
        ? null : ThemeData.TextResources.ChatTexts.getPickersSelectorSmileys(
        ThemeData.TextResources.getChat(ThemeData.getText(data)));
  }

  /**
   * Returns "chat_pickers_selector_gifs" from the chat object.
   */
  public String getPickersSelectorGifs() {
    return ThemeData.getText(data) == null || ThemeData.TextResources.getChat(ThemeData.getText(data)) == null
        ? null : ThemeData.TextResources.ChatTexts.getPickersSelectorGifs(
        ThemeData.TextResources.getChat(ThemeData.getText(data)));
  }

  /**
   * Reads "chat_pickers_gif_search" with the usual two-level null guard.
   */
  public String getPickersGifSearch() {
    return ThemeData.getText(data) == null || ThemeData.TextResources.getChat(ThemeData.getText(data)) == null
        ? null : ThemeData.TextResources.ChatTexts.getPickersGifSearch(
        ThemeData.TextResources.getChat(ThemeData.getText(data)));
  }

  /**
   * Returns "chat_pickers_gif_no_results", or null when the chain is incomplete.
   */
  public String getPickersGifNoResults() {
    return ThemeData.getText(data) == null || ThemeData.TextResources.getChat(ThemeData.getText(data)) == null
        ? null : ThemeData.TextResources.ChatTexts.getPickersGifNoResults(
        ThemeData.TextResources.getChat(ThemeData.getText(data)));
  }

  /**
   * Reads "chat_message_info_read" from the chat texts.
   */
  public String getMessageInfoRead() {
    return ThemeData.getText(data) == null || ThemeData.TextResources.getChat(ThemeData.getText(data)) == null
        ? null : ThemeData.TextResources.ChatTexts.getMessageInfoRead(
        ThemeData.TextResources.getChat(ThemeData.getText(data)));
  }

  /**
   * Looks up "chat_message_error_retry".
   */
  public String getMessageErrorRetry() {
    return ThemeData.getText(data) == null || ThemeData.TextResources.getChat(ThemeData.getText(data)) == null
        ? null : ThemeData.TextResources.ChatTexts.getMessageErrorRetry(
        ThemeData.TextResources.getChat(ThemeData.getText(data)));
  }

  /**
   * Returns "chat_form_field_message". The disabled-field string below is read separately and is
   * not substituted when this one is missing.
   */
  public String getFormFieldMessage() {
    return ThemeData.getText(data) == null || ThemeData.TextResources.getChat(ThemeData.getText(data)) == null
        ? null : ThemeData.TextResources.ChatTexts.getFormFieldMessage(
        ThemeData.TextResources.getChat(ThemeData.getText(data)));
  }

  /**
   * Reads "chat_form_field_disabled".
   */
  public String getFormFieldDisabled() {
    return ThemeData.getText(data) == null || ThemeData.TextResources.getChat(ThemeData.getText(data)) == null
        ? null : ThemeData.TextResources.ChatTexts.getFormFieldDisabled(
        ThemeData.TextResources.getChat(ThemeData.getText(data)));
  }

  /**
   * Returns "chat_form_send_hint" along the text and chat path.
   */
  public String getFormSendHint() {
    return ThemeData.getText(data) == null || ThemeData.TextResources.getChat(ThemeData.getText(data)) == null
        ? null : ThemeData.TextResources.ChatTexts.getFormSendHint(ThemeData.TextResources.getChat(ThemeData.getText(data)));
  }

  /**
   * Reads "chat_form_attach_tooltip"; the attachment wait and alert strings that follow each have
   * their own key.
   */
  public String getFormAttachTooltip() {
    return ThemeData.getText(data) == null || ThemeData.TextResources.getChat(ThemeData.getText(data)) == null
        ? null : ThemeData.TextResources.ChatTexts.getFormAttachTooltip(
        ThemeData.TextResources.getChat(ThemeData.getText(data)));
  }

  /**
   * Reads "chat_form_attach_wait_preparing".
   */
  public String getFormAttachWaitPreparing() {
    return ThemeData.getText(data) == null || ThemeData.TextResources.getChat(ThemeData.getText(data)) == null
        ? null : ThemeData.TextResources.ChatTexts.getFormAttachWaitPreparing(
        ThemeData.TextResources.getChat(ThemeData.getText(data)));
  }

  /**
   * Returns "chat_form_attach_wait_uploading".
   */
  public String getFormAttachWaitUploading() {
    return ThemeData.getText(data) == null || ThemeData.TextResources.getChat(ThemeData.getText(data)) == null
        ? null : ThemeData.TextResources.ChatTexts.getFormAttachWaitUploading(
        ThemeData.TextResources.getChat(ThemeData.getText(data)));
  }

  /**
   * Reads "chat_form_attach_alert_quota" from the chat object.
   */
  public String getFormAttachAlertQuota() {
    return ThemeData.getText(data) == null || ThemeData.TextResources.getChat(ThemeData.getText(data)) == null
        ? null : ThemeData.TextResources.ChatTexts.getFormAttachAlertQuota(
        ThemeData.TextResources.getChat(ThemeData.getText(data)));
  }

  /**
   * Reads "chat_form_attach_alert_size".
   */
  public String getFormAttachAlertSize() {
    return ThemeData.getText(data) == null || ThemeData.TextResources.getChat(ThemeData.getText(data)) == null
        ? null : ThemeData.TextResources.ChatTexts.getFormAttachAlertSize(
        ThemeData.TextResources.getChat(ThemeData.getText(data)));
  }

  /**
   * Returns "chat_form_attach_alert_error", or null when "text" or "chat" is absent.
   */
  public String getFormAttachAlertError() {
    return ThemeData.getText(data) == null || ThemeData.TextResources.getChat(ThemeData.getText(data)) == null
        ? null : ThemeData.TextResources.ChatTexts.getFormAttachAlertError(
        ThemeData.TextResources.getChat(ThemeData.getText(data)));
  }

  /**
   * Looks up "chat_form_smiley_tooltip".
   */
  public String getFormSmileyTooltip() {
    return ThemeData.getText(data) == null || ThemeData.TextResources.getChat(ThemeData.getText(data)) == null
        ? null : ThemeData.TextResources.ChatTexts.getFormSmileyTooltip(
        ThemeData.TextResources.getChat(ThemeData.getText(data)));
  }

  /**
   * Reads "chat_form_feedback_tooltip" from the chat texts.
   */
  public String getFormFeedbackTooltip() {
    return ThemeData.getText(data) == null || ThemeData.TextResources.getChat(ThemeData.getText(data)) == null
        ? null : ThemeData.TextResources.ChatTexts.getFormFeedbackTooltip(
        ThemeData.TextResources.getChat(ThemeData.getText(data)));
  }

  /**
   * Returns "chat_game_controls_stop".
   */
  public String getGameControlsStop() {
    return ThemeData.getText(data) == null || ThemeData.TextResources.getChat(ThemeData.getText(data)) == null
        ? null : ThemeData.TextResources.ChatTexts.getGameControlsStop(
        ThemeData.TextResources.getChat(ThemeData.getText(data)));
  }

  /**
   * First of the identity prompt strings; reads "chat_message_text_identity_main".
   */
  public String getMessageTextIdentityMain() {
    return ThemeData.getText(data) == null || ThemeData.TextResources.getChat(ThemeData.getText(data)) == null
        ? null : ThemeData.TextResources.ChatTexts.getMessageTextIdentityMain(
        ThemeData.TextResources.getChat(ThemeData.getText(data)));
  }

  /**
   * Reads "chat_message_text_identity_ask".
   */
  public String getMessageTextIdentityAsk() {
    return ThemeData.getText(data) == null || ThemeData.TextResources.getChat(ThemeData.getText(data)) == null
        ? null : ThemeData.TextResources.ChatTexts.getMessageTextIdentityAsk(
        ThemeData.TextResources.getChat(ThemeData.getText(data)));
  }

  /**
   * Returns "chat_message_text_identity_ask_email". The prompt and its field label
   * ("..._ask_field_email") are separate keys.
   */
  public String getMessageTextIdentityAskEmail() {
    return ThemeData.getText(data) == null || ThemeData.TextResources.getChat(ThemeData.getText(data)) == null
        ? null : ThemeData.TextResources.ChatTexts.getMessageTextIdentityAskEmail(
        ThemeData.TextResources.getChat(ThemeData.getText(data)));
  }

  /**
   * Reads "chat_message_text_identity_ask_field_email".
   */
  public String getMessageTextIdentityAskFieldEmail() {
    return ThemeData.getText(data) == null || ThemeData.TextResources.getChat(ThemeData.getText(data)) == null
        ? null : ThemeData.TextResources.ChatTexts.getMessageTextIdentityAskFieldEmail(
        ThemeData.TextResources.getChat(ThemeData.getText(data)));
  }

  /**
   * Returns "chat_message_text_identity_ask_phone".
   */
  public String getMessageTextIdentityAskPhone() {
    return ThemeData.getText(data) == null || ThemeData.TextResources.getChat(ThemeData.getText(data)) == null
        ? null : ThemeData.TextResources.ChatTexts.getMessageTextIdentityAskPhone(
        ThemeData.TextResources.getChat(ThemeData.getText(data)));
  }

  /**
   * Reads "chat_message_text_identity_ask_field_phone".
   */
  public String getMessageTextIdentityAskFieldPhone() {
    return ThemeData.getText(data) == null || ThemeData.TextResources.getChat(ThemeData.getText(data)) == null
        ? null : ThemeData.TextResources.ChatTexts.getMessageTextIdentityAskFieldPhone(
        ThemeData.TextResources.getChat(ThemeData.getText(data)));
  }

  /**
   * Looks up "chat_message_text_identity_pick_email".
   */
  public String getMessageTextIdentityPickEmail() {
    return ThemeData.getText(data) == null || ThemeData.TextResources.getChat(ThemeData.getText(data)) == null
        ? null : ThemeData.TextResources.ChatTexts.getMessageTextIdentityPickEmail(
        ThemeData.TextResources.getChat(ThemeData.getText(data)));
  }

  /**
   * Reads "chat_message_text_identity_pick_phone" from the chat object.
   */
  public String getMessageTextIdentityPickPhone() {
    return ThemeData.getText(data) == null || ThemeData.TextResources.getChat(ThemeData.getText(data)) == null
        ? null : ThemeData.TextResources.ChatTexts.getMessageTextIdentityPickPhone(
        ThemeData.TextResources.getChat(ThemeData.getText(data)));
  }

  /**
   * Reads "chat_message_text_game_main" with the same two null checks.
   */
  public String getMessageTextGameMain() {
    return ThemeData.getText(data) == null || ThemeData.TextResources.getChat(ThemeData.getText(data)) == null
        ? null : ThemeData.TextResources.ChatTexts.getMessageTextGameMain(
        ThemeData.TextResources.getChat(ThemeData.getText(data)));
  }

  /**
   * Returns "chat_message_text_game_ask".
   */
  public String getMessageTextGameAsk() {
    return ThemeData.getText(data) == null || ThemeData.TextResources.getChat(ThemeData.getText(data)) == null
        ? null : ThemeData.TextResources.ChatTexts.getMessageTextGameAsk(
        ThemeData.TextResources.getChat(ThemeData.getText(data)));
  }

  /**
   * Yes and no choices come from two independent keys; this one reads
   * "chat_message_text_game_pick_yes".
   */
  public String getMessageTextGamePickYes() {
    return ThemeData.getText(data) == null || ThemeData.TextResources.getChat(ThemeData.getText(data)) == null
        ? null : ThemeData.TextResources.ChatTexts.getMessageTextGamePickYes(
        ThemeData.TextResources.getChat(ThemeData.getText(data)));
  }

  /**
   * Reads "chat_message_text_game_pick_no".
   */
  public String getMessageTextGamePickNo() {
    return ThemeData.getText(data) == null || ThemeData.TextResources.getChat(ThemeData.getText(data)) == null
        ? null : ThemeData.TextResources.ChatTexts.getMessageTextGamePickNo(
        ThemeData.TextResources.getChat(ThemeData.getText(data)));
  }

  /**
   * Returns "chat_message_text_feedback_main".
   */
  public String getMessageTextFeedbackMain() {
    return ThemeData.getText(data) == null || ThemeData.TextResources.getChat(ThemeData.getText(data)) == null
        ? null : ThemeData.TextResources.ChatTexts.getMessageTextFeedbackMain(
        ThemeData.TextResources.getChat(ThemeData.getText(data)));
  }

  /**
   * Reads "chat_message_text_feedback_ask".
   */
  public String getMessageTextFeedbackAsk() {
    return ThemeData.getText(data) == null || ThemeData.TextResources.getChat(ThemeData.getText(data)) == null
        ? null : ThemeData.TextResources.ChatTexts.getMessageTextFeedbackAsk(
        ThemeData.TextResources.getChat(ThemeData.getText(data)));
  }

  /**
   * Looks up "chat_message_text_feedback_pick_rate".
   */
  public String getMessageTextFeedbackPickRate() {
    return ThemeData.getText(data) == null || ThemeData.TextResources.getChat(ThemeData.getText(data)) == null
        ? null : ThemeData.TextResources.ChatTexts.getMessageTextFeedbackPickRate(
        ThemeData.TextResources.getChat(ThemeData.getText(data)));
  }

  /**
   * Reads "chat_message_text_feedback_pick_ignore".
   */
  public String getMessageTextFeedbackPickIgnore() {
    return ThemeData.getText(data) == null || ThemeData.TextResources.getChat(ThemeData.getText(data)) == null
        ? null : ThemeData.TextResources.ChatTexts.getMessageTextFeedbackPickIgnore(
        ThemeData.TextResources.getChat(ThemeData.getText(data)));
  }

  /**
   * Returns "chat_message_text_feedback_submitted" from the chat texts.
   */
  public String getMessageTextFeedbackSubmitted() {
    return ThemeData.getText(data) == null || ThemeData.TextResources.getChat(ThemeData.getText(data)) == null
        ? null : ThemeData.TextResources.ChatTexts.getMessageTextFeedbackSubmitted(
        ThemeData.TextResources.getChat(ThemeData.getText(data)));
  }

  /**
   * Reads "chat_feedback_rate_title"; these keys are separate from the
   * "chat_message_text_feedback_*" keys above.
   */
  public String getFeedbackRateTitle() {
    return ThemeData.getText(data) == null || ThemeData.TextResources.getChat(ThemeData.getText(data)) == null
        ? null : ThemeData.TextResources.ChatTexts.getFeedbackRateTitle(
        ThemeData.TextResources.getChat(ThemeData.getText(data)));
  }

  /**
   * Returns "chat_feedback_rate_placeholder".
   */
  public String getFeedbackRatePlaceholder() {
    return ThemeData.getText(data) == null || ThemeData.TextResources.getChat(ThemeData.getText(data)) == null
        ? null : ThemeData.TextResources.ChatTexts.getFeedbackRatePlaceholder(
        ThemeData.TextResources.getChat(ThemeData.getText(data)));
  }

  /**
   * Reads "chat_feedback_rate_submit", the last chat text exposed here.
   */
  public String getFeedbackRateSubmit() {
    return ThemeData.getText(data) == null || ThemeData.TextResources.getChat(ThemeData.getText(data)) == null
        ? null : ThemeData.TextResources.ChatTexts.getFeedbackRateSubmit(
        ThemeData.TextResources.getChat(ThemeData.getText(data)));
  }

  /**
   * Converts the "reverse" shade of color.chatbox into an ARGB int with Color.parseColor. For
   * "#FF0000", parseColor adds full alpha and returns 0xFFFF0000, which boxes to -65536. An
   * unparseable string makes parseColor throw IllegalArgumentException; that is logged and becomes
   * null, so callers see the same null for a bad value as for a missing one.
   */
  public Integer getColorReverse() {
    if (ThemeData.getColor(data) != null) {
      // The shade is read twice, once for this null test and once for parsing; both are plain
      // field reads of the same object.
      if (ThemeData.ChatboxColors.ColorShades.getColorReverse(ThemeData.ChatboxColors.getChatbox(ThemeData.getColor(data))) != null) {
        try {
          return Color.parseColor(ThemeData.ChatboxColors.ColorShades.getColorReverse(
              ThemeData.ChatboxColors.getChatbox(ThemeData.getColor(data))));
        } catch (IllegalArgumentException e) {
          // Logging under the "Crisp" tag and not rethrowing lets control fall through to the
          // final return null, so a malformed color never reaches the caller as an exception.
          Crisp.logError("Crisp", e);
        }
      }
    }
    // Reached when "color" is absent, when the shade key is absent, or when parsing failed.
    return null;
  }

  /**
   * Parses shade "900". An eight-digit value carries its own alpha: "#80FF0000" gives 0x80FF0000,
   * a half-transparent red.
   */
  public Integer getColor900() {
    if (ThemeData.getColor(data) != null) {
      if (ThemeData.ChatboxColors.ColorShades.getColor900(ThemeData.ChatboxColors.getChatbox(ThemeData.getColor(data))) != null) {
        try {
          // parseColor accepts "#RRGGBB", "#AARRGGBB" or a color name it knows. A three-digit form
          // such as "#FFF" throws and lands in the catch below.
          return Color.parseColor(ThemeData.ChatboxColors.ColorShades.getColor900(ThemeData.ChatboxColors.getChatbox(ThemeData.getColor(data))));
        } catch (IllegalArgumentException e) {
          Crisp.logError("Crisp", e);
        }
      }
    }
    // Null here means no usable color, whether the cause was a missing key or bad input.
    return null;
  }

  /**
   * Same conversion as getColor900, applied to the "700" shade.
   */
  public Integer getColor700() {
    if (ThemeData.getColor(data) != null) {
      if (ThemeData.ChatboxColors.ColorShades.getColor700(ThemeData.ChatboxColors.getChatbox(ThemeData.getColor(data))) != null) {
        try {
          // Each color getter parses again on every call; no int result is stored, so a changed
          // data object is picked up on the next read.
          return Color.parseColor(ThemeData.ChatboxColors.ColorShades.getColor700(ThemeData.ChatboxColors.getChatbox(ThemeData.getColor(data))));
        } catch (IllegalArgumentException e) {
          // Errors are swallowed here as in the other shade getters, so the method's result is
          // either a parsed int or null.
          Crisp.logError("Crisp", e);
        }
      }
    }
    return null;
  }

  /**
   * Reads and parses the "500" shade of color.chatbox.
   */
  public Integer getColor500() {
    if (ThemeData.getColor(data) != null) {
      if (ThemeData.ChatboxColors.ColorShades.getColor500(ThemeData.ChatboxColors.getChatbox(ThemeData.getColor(data))) != null) {
        try {
          // The boxed Integer lets null signal "no color", which a primitive int return could not
          // express.
          return Color.parseColor(ThemeData.ChatboxColors.ColorShades.getColor500(ThemeData.ChatboxColors.getChatbox(ThemeData.getColor(data))));
        } catch (IllegalArgumentException e) {
          Crisp.logError("Crisp", e);
        }
      }
    }
    return null;
  }

  /**
   * Reads and parses the "100" shade.
   */
  public Integer getColor100() {
    if (ThemeData.getColor(data) != null) {
      if (ThemeData.ChatboxColors.ColorShades.getColor100(ThemeData.ChatboxColors.getChatbox(ThemeData.getColor(data))) != null) {
        try {
          // Only shades 100, 500, 700, 900 and reverse have a ColorShades accessor; the other
          // parsed shades stay as strings inside ColorShades.
          return Color.parseColor(ThemeData.ChatboxColors.ColorShades.getColor100(ThemeData.ChatboxColors.getChatbox(ThemeData.getColor(data))));
        } catch (IllegalArgumentException e) {
          Crisp.logError("Crisp", e);
        }
      }
    }
    return null;
  }

  /**
   * Root of the deserialized payload, matching a JSON object with "text", "color" and "position"
   * keys. Any of them may be absent and then stays null.
   */
  public static final class ThemeData extends ThemeModel.ThemeModelBase {
    @SerializedName("text")
    private TextResources text;
    @SerializedName("color")
    private ChatboxColors color;
    @SerializedName("position")
    private Position position;

    /**
     * Takes the ThemeData instance as an argument and dereferences it, so a null argument throws
     * NullPointerException. WidgetTheme passes data directly and null-checks only the returned
     * value.
     */
    public static TextResources getText(ThemeData themeData) {
      return themeData.text;
    }

    /**
     * Returns the "color" object or null. The color getters in WidgetTheme stop early when this is
     * null.
     */
    public static ChatboxColors getColor(ThemeData themeData) {
      return themeData.color;
    }

    /**
     * Only a no-argument private constructor exists, so fields start at their defaults and are
     * filled only from keys present in the JSON.
     */
    private ThemeData() {
    }

    /**
     * Groups the "text" object. Its four keys map to three nested types, because "theme_text" and
     * "theme_welcome" share the ThemeText shape.
     */
    public static final class TextResources {
      @SerializedName("theme_text")
      private ThemeText themeText;
      @SerializedName("theme_welcome")
      private ThemeText themeWelcome;
      /**
       * The "chat" object supplies nearly every string exposed by WidgetTheme.
       */
      @SerializedName("chat")
      private ChatTexts chat;
      /**
       * Parsed from the "minimized" object into MinimizedTexts, a different type from the
       * "minimized_*" keys stored inside ChatTexts.
       */
      @SerializedName("minimized")
      private MinimizedTexts minimized;

      /**
       * Plain field read; a null result means "theme_text" was missing or null in the JSON.
       */
      public static ThemeText getThemeText(TextResources textResources) {
        return textResources.themeText;
      }

      /**
       * Returns the "theme_welcome" object, which is a distinct instance from theme_text even
       * though it has the same type.
       */
      public static ThemeText getThemeWelcome(TextResources textResources) {
        return textResources.themeWelcome;
      }

      /**
       * Returns the chat texts or null. Every ChatTexts-based getter in WidgetTheme tests this
       * result before reading a string from it.
       */
      public static ChatTexts getChat(TextResources textResources) {
        return textResources.chat;
      }

      private TextResources() {
      }

      /**
       * Single-string holder used for both "theme_text" and "theme_welcome"; each JSON object must
       * use the "default_chat" key for its value to be read.
       */
      public static final class ThemeText {
        @SerializedName("default_chat")
        private String defaultChat;

        /**
         * Dereferences themeText, so callers must check it for null first, as both theme getters
         * in WidgetTheme do.
         */
        public static String getDefaultChat(ThemeText themeText) {
          return themeText.defaultChat;
        }

        private ThemeText() {
        }
      }

      /**
       * Flat mapping of "chat_*" and a few "minimized_*" JSON keys to String fields, one field per
       * key. Gson skips JSON keys that have no matching field, so extra keys in the payload are
       * ignored.
       */
      public static final class ChatTexts {
        /**
         * Field names drop the "chat_" prefix of their keys; the annotation string is what must
         * match the payload.
         */
        @SerializedName("chat_header_mode_chat")
        private String headerModeChat;
        @SerializedName("chat_header_mode_helpdesk")
        private String headerModeHelpdesk;
        @SerializedName("chat_header_initial_avatar_website_tooltip")
        private String headerInitialAvatarWebsiteTooltip;
        @SerializedName("chat_header_ongoing_from")
        private String headerOngoingFrom;
        @SerializedName("chat_header_ongoing_status_metrics")
        private String headerOngoingStatusMetrics;
        @SerializedName("chat_header_ongoing_status_last")
        private String headerOngoingStatusLast;
        @SerializedName("chat_header_ongoing_status_online")
        private String headerOngoingStatusOnline;
        @SerializedName("chat_header_ongoing_status_away")
        private String headerOngoingStatusAway;
        @SerializedName("chat_header_channels")
        private String headerChannels;
        @SerializedName("chat_header_ongoing_channel_continue")
        private String headerOngoingChannelContinue;
        @SerializedName("chat_header_ongoing_channel_continue_email")
        private String headerOngoingChannelContinueEmail;
        @SerializedName("chat_header_ongoing_channel_continue_phone")
        private String headerOngoingChannelContinuePhone;
        @SerializedName("chat_header_helpdesk_curated")
        private String headerHelpdeskCurated;
        @SerializedName("chat_header_helpdesk_results")
        private String headerHelpdeskResults;
        @SerializedName("chat_alerts_new_messages")
        private String alertsNewMessages;
        @SerializedName("chat_alerts_email_invalid")
        private String alertsEmailInvalid;
        @SerializedName("chat_alerts_wait_reply_online")
        private String alertsWaitReplyOnline;
        @SerializedName("chat_alerts_wait_reply_away")
        private String alertsWaitReplyAway;
        @SerializedName("chat_alerts_warn_reply_email_default")
        private String alertsWarnReplyEmailDefault;
        @SerializedName("chat_alerts_warn_reply_email_force")
        private String alertsWarnReplyEmailForce;
        @SerializedName("chat_alerts_warn_reply_phone_default")
        private String alertsWarnReplyPhoneDefault;
        @SerializedName("chat_alerts_warn_reply_phone_force")
        private String alertsWarnReplyPhoneForce;
        /**
         * The offline keys ("chat_offline_main", "_inactive", "_fail", "_label_frozen",
         * "_label_resume") are parsed into five separate fields.
         */
        @SerializedName("chat_offline_main")
        private String offlineMain;
        @SerializedName("chat_offline_inactive")
        private String offlineInactive;
        @SerializedName("chat_offline_fail")
        private String offlineFail;
        @SerializedName("chat_offline_label_frozen")
        private String offlineLabelFrozen;
        @SerializedName("chat_offline_label_resume")
        private String offlineLabelResume;
        @SerializedName("chat_health_main")
        private String healthMain;
        @SerializedName("chat_health_label_link")
        private String healthLabelLink;
        @SerializedName("chat_health_label_updates")
        private String healthLabelUpdates;
        @SerializedName("chat_pickers_selector_smileys")
        private String pickersSelectorSmileys;
        @SerializedName("chat_pickers_selector_gifs")
        private String pickersSelectorGifs;
        @SerializedName("chat_pickers_gif_search")
        private String pickersGifSearch;
        @SerializedName("chat_pickers_gif_no_results")
        private String pickersGifNoResults;
        /**
         * The message file-name and tag strings are filled during parsing like every other field
         * here.
         */
        @SerializedName("chat_message_file_name")
        private String messageFileName;
        @SerializedName("chat_message_tag_participant")
        private String messageTagParticipant;
        @SerializedName("chat_message_tag_edited")
        private String messageTagEdited;
        @SerializedName("chat_message_tag_translated")
        private String messageTagTranslated;
        @SerializedName("chat_message_info_read")
        private String messageInfoRead;
        @SerializedName("chat_message_error_retry")
        private String messageErrorRetry;
        @SerializedName("chat_message_send_abort_warn")
        private String messageSendAbortWarn;
        @SerializedName("chat_form_field_message")
        private String formFieldMessage;
        @SerializedName("chat_form_field_disabled")
        private String formFieldDisabled;
        @SerializedName("chat_form_send_hint")
        private String formSendHint;
        @SerializedName("chat_form_attach_tooltip")
        private String formAttachTooltip;
        @SerializedName("chat_form_attach_wait_preparing")
        private String formAttachWaitPreparing;
        @SerializedName("chat_form_attach_wait_uploading")
        private String formAttachWaitUploading;
        @SerializedName("chat_form_attach_alert_quota")
        private String formAttachAlertQuota;
        @SerializedName("chat_form_attach_alert_size")
        private String formAttachAlertSize;
        @SerializedName("chat_form_attach_alert_error")
        private String formAttachAlertError;
        @SerializedName("chat_form_attach_abort_warn")
        private String formAttachAbortWarn;
        @SerializedName("chat_form_attach_confirm_upload")
        private String formAttachConfirmUpload;
        @SerializedName("chat_form_smiley_tooltip")
        private String formSmileyTooltip;
        @SerializedName("chat_form_feedback_tooltip")
        private String formFeedbackTooltip;
        @SerializedName("chat_game_controls_stop")
        private String gameControlsStop;
        @SerializedName("chat_message_text_identity_main")
        private String messageTextIdentityMain;
        @SerializedName("chat_message_text_identity_ask")
        private String messageTextIdentityAsk;
        @SerializedName("chat_message_text_identity_ask_email")
        private String messageTextIdentityAskEmail;
        @SerializedName("chat_message_text_identity_ask_field_email")
        private String messageTextIdentityAskFieldEmail;
        @SerializedName("chat_message_text_identity_ask_phone")
        private String messageTextIdentityAskPhone;
        @SerializedName("chat_message_text_identity_ask_field_phone")
        private String messageTextIdentityAskFieldPhone;
        @SerializedName("chat_message_text_identity_pick_email")
        private String messageTextIdentityPickEmail;
        @SerializedName("chat_message_text_identity_pick_phone")
        private String messageTextIdentityPickPhone;
        @SerializedName("chat_message_text_game_main")
        private String messageTextGameMain;
        @SerializedName("chat_message_text_game_ask")
        private String messageTextGameAsk;
        @SerializedName("chat_message_text_game_pick_yes")
        private String messageTextGamePickYes;
        @SerializedName("chat_message_text_game_pick_no")
        private String messageTextGamePickNo;
        @SerializedName("chat_message_text_feedback_main")
        private String messageTextFeedbackMain;
        @SerializedName("chat_message_text_feedback_ask")
        private String messageTextFeedbackAsk;
        @SerializedName("chat_message_text_feedback_pick_rate")
        private String messageTextFeedbackPickRate;
        @SerializedName("chat_message_text_feedback_pick_ignore")
        private String messageTextFeedbackPickIgnore;
        @SerializedName("chat_message_text_feedback_submitted")
        private String messageTextFeedbackSubmitted;
        @SerializedName("chat_message_audio_play_error")
        private String messageAudioPlayError;
        @SerializedName("chat_feedback_rate_title")
        private String feedbackRateTitle;
        @SerializedName("chat_feedback_rate_placeholder")
        private String feedbackRatePlaceholder;
        @SerializedName("chat_feedback_rate_submit")
        private String feedbackRateSubmit;
        @SerializedName("chat_helpdesk_search_empty")
        private String helpdeskSearchEmpty;
        @SerializedName("chat_helpdesk_search_unpopulated")
        private String helpdeskSearchUnpopulated;
        @SerializedName("chat_helpdesk_search_form_field")
        private String helpdeskSearchFormField;
        @SerializedName("chat_helpdesk_viewer_open_tooltip")
        private String helpdeskViewerOpenTooltip;
        /**
         * These three keys keep their "minimized_" prefix yet are read from the "chat" object, not
         * from the "minimized" object parsed into MinimizedTexts.
         */
        @SerializedName("minimized_tooltip_message_compose")
        private String minimizedTooltipMessageCompose;
        @SerializedName("minimized_tooltip_message_from")
        private String minimizedTooltipMessageFrom;
        @SerializedName("minimized_connect_alert_failure")
        private String minimizedConnectAlertFailure;

        /**
         * ChatTexts accessors are plain field reads with no fallback. Null means the key was
         * missing or null in the JSON, and a null chatTexts argument throws, so WidgetTheme checks
         * getChat first.
         */
        public static String getHeaderModeChat(ChatTexts chatTexts) {
          return chatTexts.headerModeChat;
        }

        public static String getHeaderModeHelpdesk(ChatTexts chatTexts) {
          return chatTexts.headerModeHelpdesk;
        }

        public static String getHeaderInitialAvatarWebsiteTooltip(ChatTexts chatTexts) {
          return chatTexts.headerInitialAvatarWebsiteTooltip;
        }

        public static String getHeaderOngoingFrom(ChatTexts chatTexts) {
          return chatTexts.headerOngoingFrom;
        }

        public static String getHeaderOngoingStatusMetrics(ChatTexts chatTexts) {
          return chatTexts.headerOngoingStatusMetrics;
        }

        public static String getHeaderOngoingStatusLast(ChatTexts chatTexts) {
          return chatTexts.headerOngoingStatusLast;
        }

        public static String getHeaderOngoingStatusOnline(ChatTexts chatTexts) {
          return chatTexts.headerOngoingStatusOnline;
        }

        public static String getHeaderOngoingStatusAway(ChatTexts chatTexts) {
          return chatTexts.headerOngoingStatusAway;
        }

        public static String getHeaderChannels(ChatTexts chatTexts) {
          return chatTexts.headerChannels;
        }

        public static String getHeaderOngoingChannelContinue(ChatTexts chatTexts) {
          return chatTexts.headerOngoingChannelContinue;
        }

        public static String getHeaderOngoingChannelContinueEmail(ChatTexts chatTexts) {
          return chatTexts.headerOngoingChannelContinueEmail;
        }

        public static String getHeaderOngoingChannelContinuePhone(ChatTexts chatTexts) {
          return chatTexts.headerOngoingChannelContinuePhone;
        }

        public static String getHeaderHelpdeskCurated(ChatTexts chatTexts) {
          return chatTexts.headerHelpdeskCurated;
        }

        public static String getHeaderHelpdeskResults(ChatTexts chatTexts) {
          return chatTexts.headerHelpdeskResults;
        }

        /**
         * Alert accessors return the raw stored string; WidgetTheme adds no formatting on the way
         * out.
         */
        public static String getAlertsNewMessages(ChatTexts chatTexts) {
          return chatTexts.alertsNewMessages;
        }

        public static String getAlertsEmailInvalid(ChatTexts chatTexts) {
          return chatTexts.alertsEmailInvalid;
        }

        public static String getAlertsWaitReplyOnline(ChatTexts chatTexts) {
          return chatTexts.alertsWaitReplyOnline;
        }

        public static String getAlertsWaitReplyAway(ChatTexts chatTexts) {
          return chatTexts.alertsWaitReplyAway;
        }

        public static String getAlertsWarnReplyEmailDefault(ChatTexts chatTexts) {
          return chatTexts.alertsWarnReplyEmailDefault;
        }

        public static String getAlertsWarnReplyEmailForce(ChatTexts chatTexts) {
          return chatTexts.alertsWarnReplyEmailForce;
        }

        public static String getAlertsWarnReplyPhoneDefault(ChatTexts chatTexts) {
          return chatTexts.alertsWarnReplyPhoneDefault;
        }

        public static String getAlertsWarnReplyPhoneForce(ChatTexts chatTexts) {
          return chatTexts.alertsWarnReplyPhoneForce;
        }

        public static String getOfflineMain(ChatTexts chatTexts) {
          return chatTexts.offlineMain;
        }

        public static String getOfflineLabelFrozen(ChatTexts chatTexts) {
          return chatTexts.offlineLabelFrozen;
        }

        public static String getHealthMain(ChatTexts chatTexts) {
          return chatTexts.healthMain;
        }

        public static String getHealthLabelLink(ChatTexts chatTexts) {
          return chatTexts.healthLabelLink;
        }

        public static String getHealthLabelUpdates(ChatTexts chatTexts) {
          return chatTexts.healthLabelUpdates;
        }

        public static String getHelpdeskSearchEmpty(ChatTexts chatTexts) {
          return chatTexts.helpdeskSearchEmpty;
        }

        public static String getHelpdeskSearchUnpopulated(ChatTexts chatTexts) {
          return chatTexts.helpdeskSearchUnpopulated;
        }

        public static String getHelpdeskSearchFormField(ChatTexts chatTexts) {
          return chatTexts.helpdeskSearchFormField;
        }

        public static String getHelpdeskViewerOpenTooltip(ChatTexts chatTexts) {
          return chatTexts.helpdeskViewerOpenTooltip;
        }

        public static String getPickersSelectorSmileys(ChatTexts chatTexts) {
          return chatTexts.pickersSelectorSmileys;
        }

        public static String getPickersSelectorGifs(ChatTexts chatTexts) {
          return chatTexts.pickersSelectorGifs;
        }

        public static String getPickersGifSearch(ChatTexts chatTexts) {
          return chatTexts.pickersGifSearch;
        }

        public static String getPickersGifNoResults(ChatTexts chatTexts) {
          return chatTexts.pickersGifNoResults;
        }

        public static String getMessageInfoRead(ChatTexts chatTexts) {
          return chatTexts.messageInfoRead;
        }

        public static String getMessageErrorRetry(ChatTexts chatTexts) {
          return chatTexts.messageErrorRetry;
        }

        public static String getFormFieldMessage(ChatTexts chatTexts) {
          return chatTexts.formFieldMessage;
        }

        public static String getFormFieldDisabled(ChatTexts chatTexts) {
          return chatTexts.formFieldDisabled;
        }

        public static String getFormSendHint(ChatTexts chatTexts) {
          return chatTexts.formSendHint;
        }

        public static String getFormAttachTooltip(ChatTexts chatTexts) {
          return chatTexts.formAttachTooltip;
        }

        public static String getFormAttachWaitPreparing(ChatTexts chatTexts) {
          return chatTexts.formAttachWaitPreparing;
        }

        public static String getFormAttachWaitUploading(ChatTexts chatTexts) {
          return chatTexts.formAttachWaitUploading;
        }

        public static String getFormAttachAlertQuota(ChatTexts chatTexts) {
          return chatTexts.formAttachAlertQuota;
        }

        public static String getFormAttachAlertSize(ChatTexts chatTexts) {
          return chatTexts.formAttachAlertSize;
        }

        public static String getFormAttachAlertError(ChatTexts chatTexts) {
          return chatTexts.formAttachAlertError;
        }

        public static String getFormSmileyTooltip(ChatTexts chatTexts) {
          return chatTexts.formSmileyTooltip;
        }

        public static String getFormFeedbackTooltip(ChatTexts chatTexts) {
          return chatTexts.formFeedbackTooltip;
        }

        public static String getGameControlsStop(ChatTexts chatTexts) {
          return chatTexts.gameControlsStop;
        }

        public static String getMessageTextIdentityMain(ChatTexts chatTexts) {
          return chatTexts.messageTextIdentityMain;
        }

        public static String getMessageTextIdentityAsk(ChatTexts chatTexts) {
          return chatTexts.messageTextIdentityAsk;
        }

        public static String getMessageTextIdentityAskEmail(ChatTexts chatTexts) {
          return chatTexts.messageTextIdentityAskEmail;
        }

        public static String getMessageTextIdentityAskFieldEmail(ChatTexts chatTexts) {
          return chatTexts.messageTextIdentityAskFieldEmail;
        }

        public static String getMessageTextIdentityAskPhone(ChatTexts chatTexts) {
          return chatTexts.messageTextIdentityAskPhone;
        }

        public static String getMessageTextIdentityAskFieldPhone(ChatTexts chatTexts) {
          return chatTexts.messageTextIdentityAskFieldPhone;
        }

        public static String getMessageTextIdentityPickEmail(ChatTexts chatTexts) {
          return chatTexts.messageTextIdentityPickEmail;
        }

        public static String getMessageTextIdentityPickPhone(ChatTexts chatTexts) {
          return chatTexts.messageTextIdentityPickPhone;
        }

        public static String getMessageTextGameMain(ChatTexts chatTexts) {
          return chatTexts.messageTextGameMain;
        }

        public static String getMessageTextGameAsk(ChatTexts chatTexts) {
          return chatTexts.messageTextGameAsk;
        }

        public static String getMessageTextGamePickYes(ChatTexts chatTexts) {
          return chatTexts.messageTextGamePickYes;
        }

        public static String getMessageTextGamePickNo(ChatTexts chatTexts) {
          return chatTexts.messageTextGamePickNo;
        }

        public static String getMessageTextFeedbackMain(ChatTexts chatTexts) {
          return chatTexts.messageTextFeedbackMain;
        }

        public static String getMessageTextFeedbackAsk(ChatTexts chatTexts) {
          return chatTexts.messageTextFeedbackAsk;
        }

        public static String getMessageTextFeedbackPickRate(ChatTexts chatTexts) {
          return chatTexts.messageTextFeedbackPickRate;
        }

        public static String getMessageTextFeedbackPickIgnore(ChatTexts chatTexts) {
          return chatTexts.messageTextFeedbackPickIgnore;
        }

        public static String getMessageTextFeedbackSubmitted(ChatTexts chatTexts) {
          return chatTexts.messageTextFeedbackSubmitted;
        }

        public static String getFeedbackRateTitle(ChatTexts chatTexts) {
          return chatTexts.feedbackRateTitle;
        }

        public static String getFeedbackRatePlaceholder(ChatTexts chatTexts) {
          return chatTexts.feedbackRatePlaceholder;
        }

        public static String getFeedbackRateSubmit(ChatTexts chatTexts) {
          return chatTexts.feedbackRateSubmit;
        }

        /**
         * Private so that instances come only from deserialization; every field starts as null
         * until its key is read.
         */
        private ChatTexts() {
        }
      }

      /**
       * Strings parsed from the "minimized" object under "tooltip_*" keys, kept separate from the
       * minimized keys inside ChatTexts.
       */
      public static final class MinimizedTexts {
        @SerializedName("tooltip_entice_status_online")
        private String tooltipEnticeStatusOnline;
        @SerializedName("tooltip_entice_status_away")
        private String tooltipEnticeStatusAway;
        @SerializedName("tooltip_entice_action_chat")
        private String tooltipEnticeActionChat;
        @SerializedName("tooltip_entice_action_helpdesk")
        private String tooltipEnticeActionHelpdesk;
        @SerializedName("tooltip_button_open_hint")
        private String tooltipButtonOpenHint;
        @SerializedName("tooltip_button_close_hint")
        private String tooltipButtonCloseHint;

        /**
         * Like the other nested types, it has only a private no-argument constructor, so its
         * fields come from the JSON or stay null.
         */
        private MinimizedTexts() {
        }
      }
    }

    /**
     * Wraps the "color" object. Only its "chatbox" key is mapped, so any other key under "color"
     * is dropped during parsing.
     */
    public static final class ChatboxColors {
      @SerializedName("chatbox")
      private ColorShades chatbox;

      /**
       * Returns the shade set as is, possibly null. The color getters in WidgetTheme pass this
       * result straight to a ColorShades accessor.
       */
      public static ColorShades getChatbox(ChatboxColors chatboxColors) {
        return chatboxColors.chatbox;
      }

      private ChatboxColors() {
      }

      /**
       * Shade strings keyed "100" to "900" in steps of 100, plus "reverse". They stay strings and
       * become ints only when WidgetTheme runs them through Color.parseColor, so a malformed value
       * is kept here and shows up only when it is read.
       */
      public static final class ColorShades {
        @SerializedName("100")
        private String color100;
        @SerializedName("200")
        private String color200;
        @SerializedName("300")
        private String color300;
        @SerializedName("400")
        private String color400;
        @SerializedName("500")
        private String color500;
        @SerializedName("600")
        private String color600;
        @SerializedName("700")
        private String color700;
        @SerializedName("800")
        private String color800;
        @SerializedName("900")
        private String color900;
        /**
         * The "reverse" key sits beside the numbered shades and is parsed by getColorReverse in
         * the same way.
         */
        @SerializedName("reverse")
        private String colorReverse;

        /**
         * Returns the stored string unvalidated; checking the format is left to parseColor in
         * WidgetTheme.
         */
        public static String getColor900(ColorShades colorShades) {
          return colorShades.color900;
        }

        public static String getColor700(ColorShades colorShades) {
          return colorShades.color700;
        }

        public static String getColor500(ColorShades colorShades) {
          return colorShades.color500;
        }

        public static String getColor100(ColorShades colorShades) {
          return colorShades.color100;
        }

        public static String getColorReverse(ColorShades colorShades) {
          return colorShades.colorReverse;
        }

        private ColorShades() {
        }
      }
    }

    /**
     * Maps the "position" object, of which only the "chatbox" key is read, into ButtonDimensions.
     */
    public static final class Position {
      @SerializedName("chatbox")
      private ButtonDimensions chatbox;

      private Position() {
      }

      /**
       * The fields are primitive ints, so a missing key leaves 0 rather than null, and an absent
       * dimension cannot be told apart from an explicit 0.
       */
      public static final class ButtonDimensions {
        /**
         * Declaration order, with mobile vertical before horizontal, does not matter, because Gson
         * matches keys by name rather than position.
         */
        @SerializedName("default_button_horizontal")
        private int defaultButtonHorizontal;
        @SerializedName("default_button_vertical")
        private int defaultButtonVertical;
        @SerializedName("mobile_button_vertical")
        private int mobileButtonVertical;
        @SerializedName("mobile_button_horizontal")
        private int mobileButtonHorizontal;

        /**
         * Private no-argument constructor, so each dimension starts at 0 before any key from the
         * JSON is read.
         */
        private ButtonDimensions() {
        }
      }
    }
  }
}
