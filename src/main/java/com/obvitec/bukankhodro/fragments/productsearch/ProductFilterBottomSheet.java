/*
 * Lets the user edit product search filters in a bottom sheet: search text, in-stock only, sort
 * field and direction, and categories. The constructor receives the current values, onCreateView
 * copies them into the widgets, and the apply button reads the widgets back, hands them to the
 * listener and closes the sheet. Sort fields travel as API strings but appear as spinner
 * positions, so getSortIndex and getSortValue must stay mirror images of the sort-by label order.
 */
package com.obvitec.bukankhodro.fragments.productsearch;

import app.ui.adapter.CategoryAdapter;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.obvitec.bukankhodro.R;
import com.obvitec.bukankhodro.interfaces.OnFilterApplyListener;
import com.obvitec.bukankhodro.models.productdetails.ProductCategory;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class ProductFilterBottomSheet extends BottomSheetDialogFragment {
    private EditText etSearch;
    private CheckBox cbAvailable;
    private Spinner spSortBy, spSortOrder;
    private RecyclerView rvCategories;

    /**
     * Receives the chosen filters on apply; when it is null, applying only dismisses the sheet.
     */
    private OnFilterApplyListener listener;
    private CategoryAdapter categoryAdapter;

    // Store initial filter state
    private String initialSearchTerm;
    private boolean initialAvailable;
    private String initialSortBy;
    private String initialSortOrder;

    /**
     * Only stores values, because the widgets don't exist yet and are filled in onCreateView. The
     * initial values only seed those widgets, and the category adapter built here from all
     * categories and the current selection supplies the selectedIds that applyFilter passes on.
     */
    public ProductFilterBottomSheet(OnFilterApplyListener listener, List<ProductCategory> allCategories,
                                    String currentSearchTerm, boolean currentAvailable, String currentSortBy, String currentSortOrder,
                                    Set<Integer> currentSelectedCategories) {
        this.listener = listener;
        this.categoryAdapter = new CategoryAdapter(allCategories, currentSelectedCategories);

        // Initialize filter states
        this.initialSearchTerm = currentSearchTerm;
        this.initialAvailable = currentAvailable;
        this.initialSortBy = currentSortBy;
        this.initialSortOrder = currentSortOrder;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottomsheet_filter, container, false);

        etSearch = view.findViewById(R.id.editSearchTerm);
        cbAvailable = view.findViewById(R.id.checkAvailable);
        spSortBy = view.findViewById(R.id.spinnerSortBy);
        spSortOrder = view.findViewById(R.id.spinnerSortOrder);
        rvCategories = view.findViewById(R.id.rvCategories);

        etSearch.setOnEditorActionListener(ProductFilterBottomSheet::onSearchAction);

        // Setup Sort By Spinner
        ArrayAdapter<String> sortByAdapter = new ArrayAdapter<>(getContext(),
                android.R.layout.simple_spinner_item, new String[]{"پر بازدیدترین", "جدیدترین", "محبوب‌ترین"});
        sortByAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spSortBy.setAdapter(sortByAdapter);
        // getSortIndex maps the stored API value to a spinner position: "AverageRating" selects
        // position 2, while "PostedDate" or any unknown value selects 1.
        spSortBy.setSelection(getSortIndex(initialSortBy));

        // Setup Sort Order Spinner
        ArrayAdapter<String> sortOrderAdapter = new ArrayAdapter<>(getContext(),
                android.R.layout.simple_spinner_item, new String[]{"نزولی", "صعودی"});
        sortOrderAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spSortOrder.setAdapter(sortOrderAdapter);
        // Position 1 of the order spinner means ascending, so "asc" selects it and any other value
        // falls back to position 0, descending.
        spSortOrder.setSelection(initialSortOrder.equals("asc") ? 1 : 0);

        // Setup Category RecyclerView
        etSearch.setText(initialSearchTerm);
        cbAvailable.setChecked(initialAvailable);
        rvCategories.setLayoutManager(new LinearLayoutManager(getContext()));
        rvCategories.setAdapter(categoryAdapter);

        view.findViewById(R.id.btnApplyFilters).setOnClickListener(v -> {
            applyFilter();
        });

        return view;
    }

    // Hides the keyboard when the search action is pressed
    public static boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            return true;
        }
        return false;
    }

    private void applyFilter() {
        if (listener != null) {
            // The search text is trimmed, the spinner positions are turned back into API values,
            // and the adapter's selected ids are copied into a new list for the listener.
            listener.onFilterApplied(etSearch.getText().toString().trim(), cbAvailable.isChecked(),
                    getSortValue(spSortBy.getSelectedItemPosition()),
                    spSortOrder.getSelectedItemPosition() == 1 ? "asc" : "desc",
                    new ArrayList<>(categoryAdapter.selectedIds));
        }
        // The sheet closes after every apply, whether or not a listener was set.
        dismiss();
    }

    /**
     * Inverse of getSortIndex and tied to the order of the sort-by labels: 0 gives "ViewNumber", 2
     * gives "AverageRating", and 1 or any other position gives "PostedDate".
     */
    private String getSortValue(int position) {
        switch (position) {
            case 0:
                return "ViewNumber"; // پر بازدیدترین
            case 2:
                return "AverageRating"; // محبوب‌ترین
            default:
                return "PostedDate"; // جدیدترین
        }
    }

    /**
     * For example, "ViewNumber" gives 0 here and getSortValue(0) gives "ViewNumber" back, while an
     * unrecognised value lands on 1 and comes back as "PostedDate".
     */
    private int getSortIndex(String sortValue) {
        switch (sortValue) {
            case "ViewNumber":
                return 0; // پر بازدیدترین
            case "AverageRating":
                return 2; // محبوب‌ترین
            default:
                return 1; // جدیدترین
        }

    }
}
