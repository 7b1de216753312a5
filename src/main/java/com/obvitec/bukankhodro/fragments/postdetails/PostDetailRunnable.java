package com.obvitec.bukankhodro.fragments.postdetails;

import com.obvitec.bukankhodro.fragments.productdetails.ProductDetailFragment;

import l0.z_2;

import n0.l_2;

/**
 * Shared runnable; action 0 updates the post save icon, 1 the product save icon, and any other
 * value handles an l_2 target.
 */
public final class PostDetailRunnable implements Runnable {
    public final int action;
    public final Object target;
    public final boolean flag;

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
                l_2 source = (l_2) target;
                z_2 component = source.c.a;
                // The event code 23 is sent only when the flag actually changes, so repeated equal
                // values emit nothing.
                if (component.S != flag) {
                    component.S = flag;
                    l0.v_2 event = new l0.v_2(flag);
                    component.l.e(23, event);
                    return;
                }
                return;
        }
    }
}
