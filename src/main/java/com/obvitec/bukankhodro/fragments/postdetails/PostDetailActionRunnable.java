/*
 * Defers a save toggle for a post. Every action code, 0 included, calls
 * PostDetailFragment.invokeToggleSave with the target cast to PostDetailFragment and the argument
 * cast to SinglePostDetailModel.
 */
package com.obvitec.bukankhodro.fragments.postdetails;

import com.obvitec.bukankhodro.models.postdetails.SinglePostDetailModel;

public final class PostDetailActionRunnable implements Runnable {
    public final int action;
    public final Object target;
    public final Object argument;

    public PostDetailActionRunnable(Object target, int action, Object argument) {
        this.action = action;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.action) {
            default:
                // The toggle runs on whatever thread calls run(), and toggleSave posts its icon
                // update to the main thread by itself.
                PostDetailFragment.invokeToggleSave((PostDetailFragment) this.target, (SinglePostDetailModel) this.argument);
                return;
        }
    }
}
