/*
 * A single callback, onMoreClick, that hands the implementer a SearchProductFilter when triggered.
 */
package com.obvitec.bukankhodro.interfaces;

import com.obvitec.bukankhodro.models.productfsearch.SearchProductFilter;

public interface OnMoreProductClickListener {
    /**
     * @param searchProductFilter Filter
     */
    void onMoreClick(SearchProductFilter searchProductFilter);
}
