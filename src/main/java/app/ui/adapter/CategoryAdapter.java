/*
 * Shows categories as checkboxes and keeps the checked ones at the top of the list. The adapter
 * sorts the caller's category list in place with SortingComparator, using a frozen copy of the
 * first order so each group keeps its order. It shares the set of selected ids with
 * CategoryCheckListener, which updates that set and re-sorts the list on each toggle.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obvitec.bukankhodro.R;
import com.obvitec.bukankhodro.models.productdetails.ProductCategory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public final class CategoryAdapter extends RecyclerView.Adapter {
    public final Set selectedIds;
    public final List categories;
    public final List orderedCategories;

    public CategoryAdapter(List categories, Set set) {


        this.categories = categories;

        // The snapshot fixes the starting order used to break ties; a null category throws
        // NullPointerException here.
        ArrayList copy = new ArrayList<>(categories.size());
        for (Object category : categories) {
            Objects.requireNonNull(category);
            copy.add(category);
        }
        orderedCategories = Collections.unmodifiableList(copy);

        // A set passed in is used as it is, so the caller sees later selection changes.
        this.selectedIds = (set == null) ? new HashSet<>() : set;

        if (!this.selectedIds.isEmpty()) {
            Collections.sort(this.categories, new SortingComparator(0, this));
            notifyDataSetChanged();
        }
    }

    @Override
    public final int getItemCount() {
        return categories.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoryViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_checkbox, parent,
                        false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryViewHolder vh = (CategoryViewHolder) holder;
        ProductCategory category = (ProductCategory) categories.get(position);
        int id = category.getId();
        vh.checkBox.setText(category.getName());
        vh.checkBox.setOnCheckedChangeListener(null); // جلوگیری از فراخوانی اشتباه listener
        vh.checkBox.setChecked(selectedIds.contains(id));
        // A new listener on each bind ties the checkbox to this row's id, because holders are
        // reused for other positions.
        vh.checkBox.setOnCheckedChangeListener(new CategoryCheckListener(this, id));
    }
}
