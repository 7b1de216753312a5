/*
 * Callback carrying a query, a price-sort flag, string price bounds and category ids.
 */
package com.obvitec.bukankhodro.interfaces;

import java.util.ArrayList;

public interface OnFilterApplyListener {
    void onFilterApplied(String searchQuery, boolean sortByPriceHigh, String minPrice, String maxPrice, ArrayList<Integer> category);
}
