package app.ui.adapter;

import android.widget.CompoundButton;

import java.util.Collections;

public final class CategoryCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final CategoryAdapter adapter;
    /**
     * Holds the category id, not the adapter position, matching the values in selectedIds.
     */
    public final int categoryId;

    public CategoryCheckListener(CategoryAdapter adapter, int categoryId) {
        this.adapter = adapter;
        this.categoryId = categoryId;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        CategoryAdapter categoryAdapter = adapter;
        if (isChecked) {
            categoryAdapter.selectedIds.add(categoryId);
        } else {
            categoryAdapter.selectedIds.remove(categoryId);
        }
        // Re-sorts after each toggle so selected categories move to the top, then redraws the
        // whole list.
        Collections.sort(categoryAdapter.categories, new SortingComparator(0, categoryAdapter));
        categoryAdapter.notifyDataSetChanged();
    }
}
