/*
 * Shows a paged, filterable product list from the search API, with a filter sheet and
 * swipe-to-refresh. Filter values come from the arguments in onCreate and live in fields. They go
 * into every request and are replaced through onFilterApplied when the sheet applies.
 * loadProducts(1) starts the list over, and a bottom scroll asks for the page after currentPage.
 * isLoading, lastPage and the single productCall keep one product request in flight and stop
 * paging at a short page. Categories are fetched once for the filter sheet, and onDestroyView
 * cancels both calls and drops the binding.
 */
package com.obvitec.bukankhodro.fragments.productsearch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.ProductClickHandler;

import com.obvitec.bukankhodro.activities.MainActivity;
import com.obvitec.bukankhodro.databinding.FragmentProductSearchBinding;
import com.obvitec.bukankhodro.fragments.main.BaseFragment;
import com.obvitec.bukankhodro.fragments.productdetails.ProductDetailFragment;
import com.obvitec.bukankhodro.interfaces.OnFilterApplyListener;
import com.obvitec.bukankhodro.interfaces.OnProductClickListener;
import com.obvitec.bukankhodro.models.SingleProductModel;
import com.obvitec.bukankhodro.models.productdetails.ProductCategory;
import com.obvitec.bukankhodro.models.productfsearch.ProductSearchResult;
import com.obvitec.bukankhodro.models.productfsearch.SearchProductFilter;
import com.obvitec.bukankhodro.models.productfsearch.SingleProductSearchResult;
import com.obvitec.bukankhodro.retrofitlayer.RetrofitServices;

import app.network.RetrofitClient;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.dispatch.RefreshListener;

public class ProductSearchFragment extends BaseFragment  implements OnFilterApplyListener {
    /**
     * Set by loadProducts and cleared when its response or a non-cancelled failure arrives; while
     * it is set, reaching the list bottom starts no new page.
     */
    private boolean isLoading = false;
    /**
     * Number of the last page whose products were added to the list; any page-1 load resets it to
     * 1.
     */
    private int currentPage = 1;
    /**
     * Sent as the page size and also used to detect the end, since a page with fewer than 12
     * products marks lastPage.
     */
    private final int PAGE_SIZE = 12;
    private boolean lastPage = false;

    // Current filter states
    private String searchTerm = "";
    private boolean showAvailable = false;
    private String sortBy = "PostedDate";
    private String sortOrder = "desc";
    /**
     * Kept as a set, so an id chosen twice is stored once; toIntArray converts it to an int array
     * for each request.
     */
    private Set<Integer> selectedCategories = new HashSet<>();
    /**
     * Filled in place by fetchCategories and handed as this same list object to each filter sheet.
     */
    private List<ProductCategory> allCategories = new ArrayList<>();

    private ProductClickHandler adapter;

    /**
     * Both calls are held so they can be cancelled: both by onDestroyView, and the product call
     * also by a newer load.
     */
    private Call<List<ProductCategory>> categoryCall;
    private Call<ProductSearchResult> productCall;

    FragmentProductSearchBinding binding;


    /**
     * Filters travel in the argument bundle under these keys, which onCreate reads back; a null
     * category array leaves the selection empty.
     */
    public static ProductSearchFragment newInstance(String searchTerm, boolean showAvailable, String sortBy, String sortOrder, int[] selectedCategories) {
        ProductSearchFragment fragment = new ProductSearchFragment();
        Bundle args = new Bundle();
        args.putString("searchTerm", searchTerm);
        args.putBoolean("showAvailable", showAvailable);
        args.putString("sortBy", sortBy);
        args.putString("sortOrder", sortOrder);
        args.putIntArray("selectedCategories", selectedCategories);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            searchTerm = getArguments().getString("searchTerm", "");
            showAvailable = getArguments().getBoolean("showAvailable", false);
            sortBy = getArguments().getString("sortBy", "PostedDate");
            sortOrder = getArguments().getString("sortOrder", "desc");
            int[] categoryIDs = getArguments().getIntArray("selectedCategories");
            if (categoryIDs != null) {
                for (int id : categoryIDs) {
                    selectedCategories.add(id);
                }
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Everything here runs once per binding, so a view recreated while the binding survives
        // keeps its list, listeners and loaded pages without refetching.
        if (binding == null) {
            binding = FragmentProductSearchBinding.inflate(inflater, container, false);

            // Setup RecyclerView
            OnProductClickListener listener = new OnProductClickListener() {
                @Override
                public void onProductClick(SingleProductModel product) {
                    // Opening a product pushes its detail fragment through the host activity,
                    // which the cast requires to be MainActivity.
                    ProductDetailFragment detailFragment = ProductDetailFragment.newInstance(product);
                    ((MainActivity)getActivity()).pushFragment(detailFragment);
                }
            };
            ProductClickHandler productAdapter = new ProductClickHandler();
            // The adapter's list starts empty; loadProducts appends each page to it and clears it
            // on page 1.
            productAdapter.items = new ArrayList<>();
            productAdapter.listener = listener;
            adapter = productAdapter;
            binding.rvProducts.setLayoutManager(new LinearLayoutManager(getContext()));
            binding.rvProducts.setAdapter(adapter);

            ((com.obvitec.bukankhodro.activities.MainActivity) requireActivity()).updateToolbarTitle("خودروها");

            binding.fabFilter.setOnClickListener(v -> showFilterSheet());

            binding.rvProducts.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // canScrollVertically(1) is false once the list cannot move further down,
                    // meaning its bottom has been reached.
                    if (!recyclerView.canScrollVertically(1)) {
                        if (!isLoading && !lastPage) {
                            // currentPage moves on when the page arrives, so a failed page is
                            // asked for again.
                            loadProducts(currentPage + 1);
                        }
                    }
                }
            });

            // Fetch Categories
            fetchCategories();
            // Categories and the first page are requested together, so the category list may still
            // be empty if the filter sheet opens before it arrives.
            loadProducts(1);
        }


        return binding.getRoot();
    }



    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.swipeRefresh.setOnRefreshListener(new RefreshListener(22, this));
    }

    /**
     * Restarts from page 1 and stops the swipe spinner at once, without waiting for the response;
     * the progress bar that loadProducts shows covers the load instead.
     */
    public static void reloadOnRefresh(ProductSearchFragment fragment) {
            // منطق تازه‌سازی داده‌ها
            fragment.loadProducts(1);
                fragment.binding.swipeRefresh.setRefreshing(false);
    }




    /**
     * On success the category list is replaced in place with clear and addAll, so the field keeps
     * the same list object; an unsuccessful response leaves it as it was, with no message.
     */
    private void fetchCategories() {
        RetrofitServices apiService = RetrofitClient.getClient().create(RetrofitServices.class);
        categoryCall = apiService.getCategories();
        categoryCall.enqueue(new retrofit2.Callback<List<ProductCategory>>() {
            @Override
            public void onResponse(Call<List<ProductCategory>> call, Response<List<ProductCategory>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    allCategories.clear();
                    allCategories.addAll(response.body());
                }
            }

            @Override
            public void onFailure(Call<List<ProductCategory>> call, Throwable t) {
                // The cancel in onDestroyView lands here too, when there is no view or context left.
                if (call.isCanceled()) return;
                Toast.makeText(getContext(), "خطا در بارگذاری دسته‌بندی‌ها", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** The list and the filter button show again, with what had loaded before the failure. */
    private void afterFailure() {
        binding.progressBar.setVisibility(View.GONE);
        binding.rvProducts.setVisibility(View.VISIBLE);
        binding.fabFilter.setVisibility(View.VISIBLE);
    }

    private void showFilterSheet() {
        // Pass current filters to the bottom sheet
        ProductFilterBottomSheet sheet = new ProductFilterBottomSheet(this, allCategories, searchTerm, showAvailable, sortBy, sortOrder, selectedCategories);
        sheet.show(getChildFragmentManager(), "filterSheet");
    }

    // This method is called from the bottom sheet
    @Override
    public void onFilterApplied(String newSearchTerm, boolean newShowAvailable, String newSortBy, String newSortOrder, ArrayList<Integer> newSelectedCategories) {
        // Update the filter states
        searchTerm = newSearchTerm;
        showAvailable = newShowAvailable;
        sortBy = newSortBy;
        sortOrder = newSortOrder;

        // Update selected categories
        selectedCategories.addAll(newSelectedCategories);

        // Reload products with the new filters
        loadProducts(1);
    }


    private void afterSuccess() {
        binding.progressBar.setVisibility(View.GONE);
        binding.rvProducts.setVisibility(View.VISIBLE);
        binding.fabFilter.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the list and filter button behind the progress bar until the response arrives, and
     * afterSuccess or afterFailure shows them again. A page-1 load first empties the list and
     * resets lastPage and currentPage, so refreshes and new filters start over.
     */
    private void loadProducts(int page) {
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.rvProducts.setVisibility(View.GONE);
        binding.fabFilter.setVisibility(View.GONE);
        isLoading = true;
        if (page == 1) {
            adapter.items.clear();
            adapter.notifyDataSetChanged();
            lastPage = false;
            currentPage = 1;
        }

        // Prepare filter data
        SearchProductFilter filter = new SearchProductFilter();
        filter.setPageNumber(page);
        filter.setPageSize(PAGE_SIZE);
        filter.setSearchTerm(searchTerm);
        filter.setShowStockProductsOnly(showAvailable);
        filter.setSortBy(sortBy);
        filter.setSortOrder(sortOrder);
        // An empty selection is sent as an empty array.
        filter.setSelectedCategories(toIntArray(selectedCategories));

        // API Call
        RetrofitServices apiService = RetrofitClient.getClient().create(RetrofitServices.class);
        // A load still running (e.g. when the list is refreshed or filtered) is cancelled, so its
        // products are not added to the new list.
        if (productCall != null) productCall.cancel();
        productCall = apiService.searchProducts(filter);
        productCall.enqueue(new Callback<ProductSearchResult>() {
            @Override
            public void onResponse(Call<ProductSearchResult> call, Response<ProductSearchResult> response) {
                if (response.isSuccessful() && response.body() != null) {
                    ProductSearchResult result = response.body();
                    ArrayList<SingleProductSearchResult> products = result.getProducts();
                    currentPage = page;
                    // New items go after those already shown: with 12 present and 12 arriving,
                    // rows 12 to 23 are inserted.
                    int start = adapter.items.size();
                    adapter.items.addAll(products);
                    adapter.notifyItemRangeInserted(start, products.size());
                    // A short page ends paging: 7 products set lastPage and 12 leave it false, so
                    // when the total is an exact multiple of 12, paging ends at the next page if
                    // that page comes back empty.
                    if (result.getProducts().size() < PAGE_SIZE) {
                        lastPage = true;
                    }
                    afterSuccess();
                } else {
                    Toast.makeText(getContext(), "خطا در دریافت خودروها. برای تلاش مجدد صفحه را پایین بکشید.", Toast.LENGTH_SHORT).show();
                    afterFailure();
                }
                // Cleared on both outcomes so the next bottom scroll can retry or continue.
                isLoading = false;
            }

            @Override
            public void onFailure(Call<ProductSearchResult> call, Throwable t) {
                // A cancelled call was either replaced by a newer load, which already set
                // isLoading and the loading views, or cancelled because the view is gone, so
                // nothing below may run.
                if (call.isCanceled()) return;
                afterFailure();
                isLoading = false;
                Toast.makeText(getContext(), "ارتباط برقرار نشد. برای تلاش مجدد صفحه را پایین بکشید.", Toast.LENGTH_SHORT).show();

            }
        });

    }

    /**
     * Null elements become 0, and element order follows the HashSet's iteration, which is
     * unspecified.
     */
    private int[] toIntArray(Set<Integer> set) {
        if (set == null || set.isEmpty()) {
            return new int[]{};
        }
        int[] intArray = new int[set.size()];
        int i = 0;
        for (Integer value : set) {
            intArray[i++] = value != null ? value : 0;
        }
        return intArray;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Cancel any ongoing API calls
        if (productCall != null) {
            productCall.cancel();
        }
        if (categoryCall != null) {
            categoryCall.cancel();
        }
        // With the binding cleared, the next onCreateView rebuilds the list and refetches the
        // categories and page 1.
        binding = null;
    }


}
