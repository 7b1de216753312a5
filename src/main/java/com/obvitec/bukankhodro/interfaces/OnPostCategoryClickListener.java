package com.obvitec.bukankhodro.interfaces;

import com.obvitec.bukankhodro.models.PostCategoryAPI;

/**
 * Receives the post category the user selected.
 */
public interface OnPostCategoryClickListener {
    /**
     * @param postCategoryAPI Category That Was Clicked On.
     */
    void onClick(PostCategoryAPI postCategoryAPI);
}
