/*
 * Provides live search. Each text edit restarts a 500 ms delay, and when the delay expires the
 * current text is checked. A term of two or more characters with no Arabic-Indic digits is sent to
 * the server; a shorter term clears the results. The server's list is grouped into sections by
 * consecutive category and passed to SearchSectionAdapter. Item and "more" clicks push detail or
 * product-search fragments onto MainActivity and show the toolbar again, since this screen hides
 * it. Only the latest request is live, because a new search cancels the previous call. The
 * binding, adapter and listeners are built once and reused until onAppClosing clears the binding.
 */
package com.obvitec.bukankhodro.fragments.main;

import app.ui.UiHelper;

import static android.content.ContentValues.TAG;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.obvitec.bukankhodro.activities.MainActivity;
import com.obvitec.bukankhodro.databinding.FragmentSearchBinding;
import com.obvitec.bukankhodro.fragments.postdetails.PostDetailFragment;
import com.obvitec.bukankhodro.fragments.productdetails.ProductDetailFragment;
import com.obvitec.bukankhodro.fragments.productsearch.ProductSearchFragment;
import com.obvitec.bukankhodro.interfaces.ActivityTalkToFragmentInterface;
import com.obvitec.bukankhodro.interfaces.OnMoreProductClickListener;
import com.obvitec.bukankhodro.interfaces.OnPostClickListener;
import com.obvitec.bukankhodro.interfaces.OnProductClickListener;
import com.obvitec.bukankhodro.models.SearchSectionDataModel;
import com.obvitec.bukankhodro.models.SinglePostModel;
import com.obvitec.bukankhodro.models.SingleProductModel;
import com.obvitec.bukankhodro.models.SingleSearchModel;
import com.obvitec.bukankhodro.models.productfsearch.SearchProductFilter;
import com.obvitec.bukankhodro.retrofitlayer.RetrofitServices;

import search.ui.SearchSectionAdapter;

import app.network.RetrofitClient;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchFragment extends BaseFragment implements ActivityTalkToFragmentInterface {

    private FragmentSearchBinding binding;
    /**
     * The text captured when the last delay expired. onMoreProductClickListener copies it into the
     * filter it receives.
     */
    private String searchTerm;

    /**
     * Bound to the main looper, so the delayed search runs on the UI thread, where it can read the
     * EditText and show toasts.
     */
    private Handler handler;
    /**
     * The pending delayed search, kept so the next keystroke can remove it before posting its own.
     */
    private Runnable runnable;
    private SearchSectionAdapter adapter;
    /**
     * The most recent request, kept only so a newer search can cancel it.
     */
    private Call<ArrayList<SingleSearchModel>> searchCall;

    /**
     * The handler is created with the fragment rather than the view, so it outlives onAppClosing.
     */
    public SearchFragment() {
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The toolbar is hidden for this screen; each click listener below shows it again before
        // leaving.
        super.onViewCreated(view, savedInstanceState);

        ((MainActivity) getActivity()).updateToolbarTitle("");
        ((MainActivity) requireActivity()).hideToolbar();
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated and wired only when there is no binding yet. Later onCreateView
        // calls return the same root with its adapter, listeners and results intact.
        if (binding == null) {
            binding = FragmentSearchBinding.inflate(inflater, container, false);

            binding.searchRecyclerView.setHasFixedSize(true);

            FragmentActivity activity = getActivity();
            // The adapter starts with no sections; parseData later replaces its whole section
            // list.
            ArrayList<SearchSectionDataModel> sectionModelArrayList = new ArrayList<>();
            OnProductClickListener onProductClickListener = new OnProductClickListener() {
                @Override
                public void onProductClick(SingleProductModel product) {
                    ProductDetailFragment productDetailFragment = ProductDetailFragment.newInstance(product);
                    MainActivity mainActivity = (MainActivity) getActivity();
                    mainActivity.pushFragment(productDetailFragment);
                    // Reshow the toolbar to ensure it is visible in ProductDetailFragment
                    ((MainActivity) requireActivity()).showToolbar();
                }
            };
            OnPostClickListener onPostClickListener = new OnPostClickListener() {
                @Override
                public void onPostClick(SinglePostModel singlePostModel) {
                    PostDetailFragment postDetailFragment = PostDetailFragment.newInstance(singlePostModel.getId());
                    MainActivity mainActivity = (MainActivity) getActivity();
                    mainActivity.pushFragment(postDetailFragment);
                    // Reshow the toolbar to ensure it is visible in PostDetailFragment
                    ((MainActivity) requireActivity()).showToolbar();
                }
            };
            // Overwrites the filter's term with this fragment's current searchTerm before opening
            // the product search.
            OnMoreProductClickListener onMoreProductClickListener = new OnMoreProductClickListener() {
                @Override
                public void onMoreClick(SearchProductFilter filter) {
                    filter.setSearchTerm(searchTerm);
                    ProductSearchFragment productSearchFragment = ProductSearchFragment.newInstance(filter.getSearchTerm(), filter.isShowStockProductsOnly(), filter.getSortBy(), filter.getSortOrder(), filter.getSelectedCategories());
                    MainActivity mainActivity = (MainActivity) getActivity();
                    mainActivity.pushFragment(productSearchFragment);
                    // Reshow the toolbar to ensure it is visible in ProductSearchFragment
                    ((MainActivity) requireActivity()).showToolbar();
                }
            };
            // Unlike the listener above, this one passes the filter's own search term through
            // unchanged.
            OnMoreProductClickListener onMoreFilteredProductClickListener = new OnMoreProductClickListener() {
                @Override
                public void onMoreClick(SearchProductFilter filter) {
                    ProductSearchFragment productSearchFragment = ProductSearchFragment.newInstance(filter.getSearchTerm(), filter.isShowStockProductsOnly(), filter.getSortBy(), filter.getSortOrder(), filter.getSelectedCategories());
                    MainActivity mainActivity = (MainActivity) getActivity();
                    mainActivity.pushFragment(productSearchFragment);
                    // Reshow the toolbar to ensure it is visible in ProductSearchFragment
                    ((MainActivity) requireActivity()).showToolbar();
                }
            };
            adapter = new SearchSectionAdapter(activity, sectionModelArrayList, onProductClickListener, onPostClickListener, onMoreProductClickListener, onMoreFilteredProductClickListener);

            LinearLayoutManager llm = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            binding.searchRecyclerView.setLayoutManager(llm);

            binding.searchRecyclerView.setAdapter(adapter);

            // The search itself is driven by the TextWatcher; this listener only handles the
            // keyboard's search action.
            binding.searchEditText.setOnEditorActionListener(SearchFragment::onEditorAction);

            setupSearch();
        }
        return binding.getRoot();
    }

    private void setupSearch() {
        binding.searchEditText.clearFocus();
        binding.searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Removing the earlier task means only the last edit within 500 ms triggers a
                // search. For example, typing "ab" and then "abc" 200 ms later runs a single
                // search, for "abc".
                if (runnable != null) {
                    handler.removeCallbacks(runnable);
                }
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        // The text is read when the task fires, not when the edit happened, so it
                        // always reflects the latest input.
                        searchTerm = editable.toString();
                        // For example, "a" clears the results through parseData, while "ab" goes
                        // on to the digit check and then the search.
                        if (searchTerm != null && searchTerm.length() > 1) {
                            // Scans the term one code point at a time for Extended Arabic-Indic
                            // digits (U+06F0–U+06F9) or Arabic-Indic digits (U+0660–U+0669). The
                            // first such digit shows a toast and abandons this search, leaving the
                            // current results on screen.
                            for (int i = 0; i < searchTerm.length(); ) {
                                int codePoint = Character.codePointAt(searchTerm, i);
                                if ((codePoint >= '\u06F0' && codePoint <= '\u06F9') ||
                                        (codePoint >= '\u0660' && codePoint <= '\u0669')) {
                                    Toast.makeText(getActivity(), "برای اعداد\nاز کیبورد انگلیسی استفاده کنید!", Toast.LENGTH_LONG).show();
                                    return;
                                }
                                // Advances by 1 or 2 chars, so a surrogate pair is stepped over as
                                // one code point.
                                i += Character.charCount(codePoint);
                            }
                            getSearchResult(SearchFragment.this.searchTerm);
                        } else {
                            // An empty list and empty term give the adapter zero sections; the
                            // keyboard stays up because parseData hides it only when there are
                            // results.
                            parseData(new ArrayList<>(), "");
                        }
                    }
                };
                // Each edit restarts the 500 ms delay.
                handler.postDelayed(runnable, 500);
            }

        });
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Removes any pending delayed search so it cannot touch the cleared binding; callbacks for a
     * request already in flight check for the null binding themselves.
     */
    @Override
    public void onAppClosing() {
        binding = null;
        handler.removeCallbacks(runnable);
        runnable = null;
    }

    /**
     * Static, and used as a method reference. On the IME search action it hides the keyboard and
     * consumes the event; for any other action it returns false so default handling continues.
     */
    static boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

            return true;
        }
        return false;
    }

    public void getSearchResult(String term) {
        // Switches the progress bar on (1) and off (0); both callbacks switch it off,
        // but a non-successful response leaves the old results in place.
        UiHelper.setVisibility(binding.progressBarSearch, 1);
        // A RetrofitServices instance is created from the shared client on every search.
        RetrofitServices service = RetrofitClient.getClient().create(RetrofitServices.class);
        // A search still running for an older term is cancelled, so its results cannot replace
        // these.
        if (searchCall != null) searchCall.cancel();
        // The new call is stored before it is enqueued, so the next search can cancel it.
        Call<ArrayList<SingleSearchModel>> call = searchCall = service.getSearch(term);

        call.enqueue(new Callback<ArrayList<SingleSearchModel>>() {
            @Override
            public void onResponse(Call<ArrayList<SingleSearchModel>> call, Response<ArrayList<SingleSearchModel>> response) {
                // A reply after onAppClosing finds no binding and is dropped.
                if (binding == null) return;
                if (response.isSuccessful()) {
                    // Builds sections with the term this request was made for, which can differ
                    // from the current searchTerm field.
                    parseData(response.body(), term);
                }
                UiHelper.setVisibility(binding.progressBarSearch, 0);
            }

            @Override
            public void onFailure(Call<ArrayList<SingleSearchModel>> call, Throwable t) {
                // A cancelled call reports through onFailure. Returning here leaves the progress
                // bar alone, since the newer search that caused the cancel has already switched it
                // on.
                if (binding == null || call.isCanceled()) return;
                Log.e(TAG, t.toString());
                UiHelper.setVisibility(binding.progressBarSearch, 0);
            }
        });
    }

    /**
     * Builds sections from the list in server order. A new section starts whenever an item's
     * category differs from the previous item's, so only adjacent items are merged. For example,
     * categories [A, A, B, A] give three sections: A with 2 items, B with 1 and A with 1.
     */
    public void parseData(ArrayList<SingleSearchModel> singleSearchModels, String searchTerm) {

        SearchSectionDataModel sectionDataModel = null;
        String category = null;
        ArrayList<SingleSearchModel> items = null;

        ArrayList<SearchSectionDataModel> sectionModelArrayList = new ArrayList<>();

        if (singleSearchModels != null && !singleSearchModels.isEmpty()) {

            for (SingleSearchModel searchModel : singleSearchModels) {
                // On the first item category is still null, so this is false and the first section
                // is opened.
                if (searchModel.getCategory().equals(category)) {
                    items.add(searchModel);
                } else {
                    // items is null only before the first section exists, so the first category
                    // change has nothing to flush.
                    if (items != null) {
                        sectionDataModel.setAllItemsInSection(items);
                        sectionModelArrayList.add(sectionDataModel);
                    }

                    category = searchModel.getCategory();

                    sectionDataModel = new SearchSectionDataModel();
                    sectionDataModel.setHeaderTitle(category);

                    // Only the section whose title matches this one category gets a URL, with the
                    // search term appended.
                    if (category.equals("خودروها")) {
                        sectionDataModel.setUrl("/product/search#/page/all/" + searchTerm);
                    }

                    items = new ArrayList<>();
                    items.add(searchModel);
                }
            }
            // The loop adds a section only when the next category starts, so the last section is
            // added here.
            if (sectionDataModel != null && items != null) {
                sectionDataModel.setAllItemsInSection(items);
                sectionModelArrayList.add(sectionDataModel);
            }

            // The keyboard is hidden only when the server returned at least one item.
            Activity activity = getActivity();
            View view = binding.getRoot();

            if (activity != null && view != null) {
                // حالا می‌توانید از activity و view استفاده کنید
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

                // قایم کردن کیبورد
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        }

        // Replaces the adapter's whole section list and redraws every row; an empty list clears
        // the screen.
        adapter.sections = sectionModelArrayList;
        adapter.notifyDataSetChanged();
    }
}
