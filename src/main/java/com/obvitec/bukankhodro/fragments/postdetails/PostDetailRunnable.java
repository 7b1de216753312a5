/*
 * Carries one boolean to one of three targets, chosen by the action code. Action 0 is posted to
 * the main looper by PostDetailFragment.toggleSave.
 */
package com.obvitec.bukankhodro.fragments.postdetails;

import static androidx.media3.common.Player.EVENT_SKIP_SILENCE_ENABLED_CHANGED;

import com.obvitec.bukankhodro.fragments.productdetails.ProductDetailFragment;

import mediaplayer.AudioPlayer;
import mediaplayer.PlaybackSettings;
import mediaplayer.SkipSilenceEnabledChange;

/**
 * Shared runnable; action 0 updates the post save icon, 1 the product save icon, and any other
 * value handles an AudioPlayer target.
 */
public final class PostDetailRunnable implements Runnable {
    public final int action;
    public final Object target;
    public final boolean flag;

    /**
     * The constructor order is target, flag, action, while the fields are declared action, target,
     * flag.
     */
    public PostDetailRunnable(Object target, boolean flag, int action) {
        this.action = action;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                PostDetailFragment.invokeUpdateSaveIcon((PostDetailFragment) target, flag);
                return;
            case 1:
                ProductDetailFragment.setSaveIcon((ProductDetailFragment) target, flag);
                return;
            default:
                // The flag becomes the player's skip-silence setting.
                AudioPlayer source = (AudioPlayer) target;
                PlaybackSettings component = source.internalPlayer.settings;
                // The event is sent only when the value actually changes, so setting the same
                // value twice notifies no one.
                if (component.skipSilenceEnabled != flag) {
                    component.skipSilenceEnabled = flag;
                    SkipSilenceEnabledChange event = new SkipSilenceEnabledChange(flag);
                    component.events.send(EVENT_SKIP_SILENCE_ENABLED_CHANGED, event);
                    return;
                }
                return;
        }
    }
}
