/*
 * Updates the shared selection when a category checkbox changes, then re-sorts and redraws the
 * whole list.
 */
package app.ui.adapter;

import android.widget.CompoundButton;

import java.util.Collections;

public final class CategoryCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final CategoryAdapter adapter;
    public final int categoryId;

    public CategoryCheckListener(CategoryAdapter adapter, int categoryId) {
        this.adapter = adapter;
        this.categoryId = categoryId;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            adapter.selectedIds.add(categoryId);
        } else {
            // Set.remove takes an Object, so the int id is boxed to Integer and matches the boxed
            // id that add stored.
            adapter.selectedIds.remove(categoryId);
        }
        Collections.sort(adapter.categories, new SortingComparator(0, adapter));
        adapter.notifyDataSetChanged();
    }
}
