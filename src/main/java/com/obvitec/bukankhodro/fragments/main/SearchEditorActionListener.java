/*
 * Sends an editor action either to SearchFragment, for code 0, or to ProductFilterBottomSheet, for
 * any other code, and hands back that handler's result.
 */
package com.obvitec.bukankhodro.fragments.main;

import android.view.KeyEvent;
import android.widget.TextView;

import com.obvitec.bukankhodro.fragments.productsearch.ProductFilterBottomSheet;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final int action;

    public SearchEditorActionListener(int action) {
        this.action = action;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        switch (this.action) {
            case 0:
                // The returned boolean tells the TextView whether the action was consumed.
                return SearchFragment.onEditorAction(textView, actionId, keyEvent);
            default:
                return ProductFilterBottomSheet.onSearchAction(textView, actionId, keyEvent);
        }
    }
}
