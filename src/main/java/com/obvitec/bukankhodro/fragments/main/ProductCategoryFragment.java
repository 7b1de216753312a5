/*
 * Loads the product categories from the remote API, sorts them by product count (highest first)
 * and lists them vertically. A "more" tap opens a product search built from the filter that the
 * adapter passes in. Because the binding survives until onAppClosing clears it, onCreateView
 * inflates the layout only once. onViewCreated then requests data only while the adapter is empty,
 * so coming back to this screen shows the earlier result without a new call. Both network
 * callbacks stop early when the binding has been cleared, and the toolbar is hidden here and shown
 * again on navigation.
 */
package com.obvitec.bukankhodro.fragments.main;

import static android.content.ContentValues.TAG;

import app.listing.ProductCategoryAdapter;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.UiHelper;
import com.obvitec.bukankhodro.activities.MainActivity;
import com.obvitec.bukankhodro.databinding.FragmentProductCategoryBinding;
import com.obvitec.bukankhodro.fragments.productsearch.ProductSearchFragment;
import com.obvitec.bukankhodro.interfaces.ActivityTalkToFragmentInterface;
import com.obvitec.bukankhodro.interfaces.OnMoreProductClickListener;
import com.obvitec.bukankhodro.models.ProductCategoryAPI;
import com.obvitec.bukankhodro.models.productfsearch.SearchProductFilter;
import com.obvitec.bukankhodro.retrofitlayer.RetrofitServices;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import app.network.RetrofitClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

//region [CLASS] ProductCategoryFragment
public class ProductCategoryFragment extends BaseFragment implements ActivityTalkToFragmentInterface {

    @Override
    public void onAppClosing() {
        // Clearing the binding forces the next onCreateView to inflate a new layout with an empty
        // adapter, and makes pending callbacks return early.
        binding = null;
    }

    private FragmentProductCategoryBinding binding;
    /**
     * Stays null until the first onCreateView, which onViewCreated relies on having run.
     */
    private ProductCategoryAdapter adapter = null;

    public ProductCategoryFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Nothing is set up here; all setup waits for onCreateView.
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Only the first call inflates the layout; later calls reuse the root and the adapter with
        // its loaded items.
        if (binding == null) {
            binding = FragmentProductCategoryBinding.inflate(inflater, container, false);
            binding.productCatRecycler.setHasFixedSize(true);

            FragmentActivity activity = getActivity();
            // An empty start list gives a count of 0, which triggers the first fetch in
            // onViewCreated.
            ArrayList<ProductCategoryAPI> items = new ArrayList<>();
            OnMoreProductClickListener listener = new OnMoreProductClickListener() {
                @Override
                public void onMoreClick(SearchProductFilter filter) {
                    ((MainActivity) requireActivity()).showToolbar();
                    // The search screen is built from each filter field: term, stock-only flag,
                    // sort key, sort order and selected categories.
                    ProductSearchFragment fragment = ProductSearchFragment.newInstance(filter.getSearchTerm(), filter.isShowStockProductsOnly(), filter.getSortBy(), filter.getSortOrder(), filter.getSelectedCategories());
                    ((MainActivity) getActivity()).pushFragment(fragment);
                    ((MainActivity) requireActivity()).showToolbar();
                }
            };
            ProductCategoryAdapter adapter = new ProductCategoryAdapter();
            adapter.items = items;
            adapter.activity = activity;
            adapter.listener = listener;
            this.adapter = adapter;
            // Explicitly vertical and not reversed, so the highest-count category appears at the
            // top.
            this.binding.productCatRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            this.binding.productCatRecycler.setAdapter(adapter);
        }
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((MainActivity) getActivity()).updateToolbarTitle("");
        ((MainActivity) requireActivity()).hideToolbar();
        // The fetch runs only when the adapter holds nothing; a reused adapter keeps its earlier
        // result.
        if (adapter.getItemCount() == 0) {
            getResult();
        }
    }

    //region Network...
    public void getResult() {
        // The progress bar is set with 1 before the request, and each callback sets it back with
        // 0.
        UiHelper.setVisibility(binding.progressBarSearch, 1);
        Retrofit retrofit = RetrofitClient.getClient();
        RetrofitServices apiService = retrofit.create(RetrofitServices.class);
        Call<ArrayList<ProductCategoryAPI>> call = apiService.getProductsCategory();
        // The callback arrives on the Android main thread, where the views can be updated
        // directly.
        call.enqueue(new Callback<ArrayList<ProductCategoryAPI>>() {
            @Override
            public void onFailure(Call<ArrayList<ProductCategoryAPI>> call, Throwable t) {
                // A reply after onAppClosing finds no binding and is dropped.
                if (binding == null) return;
                // The error is logged, then the progress bar is hidden and a retry message is
                // shown.
                Log.e(TAG, t.toString());
                UiHelper.setVisibility(binding.progressBarSearch, 0);
                UiHelper.showToast(getActivity(), "\u0628\u0631\u0627\u06cc \u062a\u0644\u0627\u0634 \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u0628 \u0631\u0627 \u062a\u0639\u06cc\u06cc\u0631 \u062f\u0647\u06cc\u062f.");
            }

            @Override
            public void onResponse(Call<ArrayList<ProductCategoryAPI>> call, Response<ArrayList<ProductCategoryAPI>> response) {
                if (binding == null) return;
                // Only a successful response replaces the list; otherwise the earlier items stay.
                if (response.isSuccessful()) {
                    ArrayList<ProductCategoryAPI> items = response.body();
                    parseData(items);
                }
                // Runs after success and non-success alike so the progress bar never stays
                // visible.
                UiHelper.setVisibility(binding.progressBarSearch, 0);
            }
        });
    }
    //endregion Network...

    //region View Handler...
    public void parseData(ArrayList<ProductCategoryAPI> items) {

        // Sorts in place with the highest product count first. For example, counts 5, 12, 0 become
        // 12, 5, 0.
        Collections.sort(items, new Comparator<ProductCategoryAPI>() {
            @Override
            public int compare(ProductCategoryAPI o1, ProductCategoryAPI o2) {
                return o2.getProductsCount() - o1.getProductsCount();
            }
        });
        // The adapter now shows the sorted response list, and the whole list is redrawn.
        adapter.items = items;
        adapter.notifyDataSetChanged();
    }
    //endregion View Handler...
}
//endregion [CLASS] ProductCategoryFragment
