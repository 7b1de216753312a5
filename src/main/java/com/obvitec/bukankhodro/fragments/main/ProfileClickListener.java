/*
 * Turns a click into one of four ProfileFragment entry points, chosen by the action code fixed at
 * construction. The clicked view and the stored fragment are passed on unchanged.
 */
package com.obvitec.bukankhodro.fragments.main;

import android.view.View;

public final class ProfileClickListener implements View.OnClickListener {
    public final int action;
    public final ProfileFragment fragment;

    /**
     * The argument order is fragment then action, the reverse of ProfileCheckedListener's (action,
     * target) constructor.
     */
    public ProfileClickListener(ProfileFragment profileFragment, int action) {
        this.action = action;
        this.fragment = profileFragment;
    }

    @Override
    public final void onClick(View view) {
        // Any code other than 0, 1 or 2 falls through to the chat button handler rather than
        // being ignored.
        switch (this.action) {
            case 0:
                ProfileFragment.invokeCloseClick(this.fragment, view);
                break;
            case 1:
                ProfileFragment.invokeExpandClick(this.fragment, view);
                break;
            case 2:
                ProfileFragment.invokeBatteryButtonClick(this.fragment, view);
                break;
            default:
                ProfileFragment.invokeChatButtonClick(this.fragment, view);
                break;
        }
    }
}
