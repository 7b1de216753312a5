package com.obvitec.bukankhodro.interfaces;

import com.obvitec.bukankhodro.models.SinglePostModel;

/**
 * Receives the post the user selected from a list.
 */
public interface OnPostClickListener {
    /**
     * @param data Post That Was Clicked On.
     */
    void onPostClick(SinglePostModel data);
}
