/*
 * Home screen: an auto-advancing slider above a vertical list of product and post sections, filled
 * from five parallel network calls. loadAllSections shows a progress bar, hides the content and
 * enqueues the slider, recent, popular, viewed and post requests. Each callback stores its result
 * in a field and calls checkAllResponses, which counts replies and, on the fifth, puts the
 * non-null sections into the adapter and shows the content. The binding is kept across view
 * recreation, so onCreateView builds the adapter and loads only the first time. Taps on products,
 * posts and "more" push detail or search fragments onto MainActivity.
 */
package com.obvitec.bukankhodro.fragments.main;

import app.adapters.MultiTypeAdapter;
import app.adapters.SectionAdapter;
import app.network.RetrofitClient;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.UiHelper;
import com.obvitec.bukankhodro.activities.MainActivity;
import com.obvitec.bukankhodro.databinding.FragmentHomeBinding;
import com.obvitec.bukankhodro.fragments.postdetails.PostDetailFragment;
import com.obvitec.bukankhodro.fragments.productdetails.ProductDetailFragment;
import com.obvitec.bukankhodro.fragments.productsearch.ProductSearchFragment;
import com.obvitec.bukankhodro.interfaces.ActivityTalkToFragmentInterface;
import com.obvitec.bukankhodro.interfaces.OnMoreProductClickListener;
import com.obvitec.bukankhodro.interfaces.OnPostClickListener;
import com.obvitec.bukankhodro.interfaces.OnProductClickListener;
import com.obvitec.bukankhodro.models.PostSectionDataModel;
import com.obvitec.bukankhodro.models.ProductSectionDataModel;
import com.obvitec.bukankhodro.models.SinglePostModel;
import com.obvitec.bukankhodro.models.SingleProductModel;
import com.obvitec.bukankhodro.models.SliderModel;
import com.obvitec.bukankhodro.models.productfsearch.SearchProductFilter;
import com.obvitec.bukankhodro.retrofitlayer.RetrofitServices;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.dispatch.RefreshListener;

public class HomeFragment extends BaseFragment implements ActivityTalkToFragmentInterface {


    /**
     * Not cleared in onDestroyView, so a returning view reuses the same root. onAppClosing clears
     * it, after which network callbacks drop their replies.
     */
    private FragmentHomeBinding binding;
    private SectionAdapter adapter;
    /**
     * These four fields keep the last successful reply. loadAllSections does not reset them, so if
     * a refresh call fails, the older value is shown again.
     */
    private ProductSectionDataModel recentProduct;
    private ProductSectionDataModel viewedProduct;
    private ProductSectionDataModel popularProduct;
    private PostSectionDataModel recentPost;
    ArrayList<SliderModel> sliderItems;
    /**
     * Created with no looper argument, so it posts to the thread that built the fragment.
     */
    private Handler sliderHandler = new Handler();
    private Runnable sliderRunnable;
    /**
     * Reaches TOTAL_EXPECTED_RESPONSES once per finished load; refreshSections uses that value to
     * tell a finished load from a running one.
     */
    private int responsesCount = 0;
    /**
     * One slider reply plus four section replies.
     */
    private static final int TOTAL_EXPECTED_RESPONSES = 5;

     /**
      * Clearing the binding makes pending callbacks stop, and removing the runnable stops the
      * slider ticks.
      */
     @Override
     public void onAppClosing() {
         binding = null;


         sliderHandler.removeCallbacks(sliderRunnable);
         sliderRunnable = null;

     }

    /**
     * Removes the pending slide tick so it cannot run against a fragment that is gone.
     */
    @Override
    public void onDestroy() {
        sliderHandler.removeCallbacks(sliderRunnable);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // On a return from the back stack the binding is still set, so the old root is returned
        // with its data and nothing is reloaded.
        if(binding==null) {
            binding = FragmentHomeBinding.inflate(inflater, container, false);
            binding.homeRecyclerView.setHasFixedSize(true);

            FragmentActivity context = getActivity();


            // This list becomes adapter.sections; checkAllResponses later clears and refills it in
            // place.
            ArrayList<Object> objects = new ArrayList<>();

            OnProductClickListener productClickListener = new OnProductClickListener() {
                @Override
                public void onProductClick(SingleProductModel product) {

                    ProductDetailFragment fragment = ProductDetailFragment.newInstance(product);
                    ((MainActivity) getActivity()).pushFragment(fragment);
                }
            };

            OnPostClickListener postClickListener = new OnPostClickListener() {
                @Override
                public void onPostClick(SinglePostModel product) {

                    openPostDetailFragment(product);

                }

            };

            OnMoreProductClickListener moreClickListener = new OnMoreProductClickListener() {
                @Override
                public void onMoreClick(SearchProductFilter searchProductFilter) {
                    // The section's filter carries its search term, stock flag, sort and
                    // categories into the search screen, so "more" opens a search matching that
                    // section.
                    ProductSearchFragment fragment = ProductSearchFragment.newInstance(
                            searchProductFilter.getSearchTerm(),
                            searchProductFilter.isShowStockProductsOnly(),
                            searchProductFilter.getSortBy(),
                            searchProductFilter.getSortOrder(),
                            searchProductFilter.getSelectedCategories()
                    );
                    ((MainActivity) getActivity()).pushFragment(fragment);
                }
            };
            adapter = new SectionAdapter();
            adapter.context = context;
            adapter.productClickListener = productClickListener;
            adapter.postClickListener = postClickListener;
            adapter.moreClickListener = moreClickListener;
            adapter.sections = objects;
            binding.homeRecyclerView.setAdapter(adapter);
            binding.homeRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            loadAllSections();
        }
        return binding.getRoot();
    }



    private ArrayList<Object> getObject() {

        ArrayList<Object> objects = new ArrayList<>();

        objects.add("RecentProduct");
        objects.add("PopularProduct");
        objects.add("ViewProduct");

        objects.add("RecentPost");

        return objects;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pull to refresh goes through a RefreshListener that is given this fragment.
        binding.homeSwipeRefresh.setOnRefreshListener(new RefreshListener(18, this));
        ((MainActivity) getActivity()).updateToolbarTitle("");
    }

    /**
     * Example: after a finished load the count is 5, so a pull reloads everything; with only 3
     * replies in, the pull does nothing. The spinner stops in both cases.
     */
    private void refreshSections() {
        // A pull while a load is still running leaves that load to finish.
        if (responsesCount == TOTAL_EXPECTED_RESPONSES) loadAllSections();
        binding.homeSwipeRefresh.setRefreshing(false);
    }

    /**
     * Static entry that lets outside code run refreshSections on a given instance.
     */
    public static void onHomeRefresh(HomeFragment fragment) {
        fragment.refreshSections();
    }
    /**
     * Returns false only when every section is null and the slider list is null or empty; one
     * loaded section or slide makes it true.
     */
    public boolean allComleted(){
        if((recentProduct == null) && (popularProduct == null) && (viewedProduct == null) && (recentPost == null) && ((sliderItems == null) || sliderItems.isEmpty())) return false;
        else return true;
    }
    private void loadAllSections() {
        // The counter restarts for each load; refreshSections starts none while one is running.
        responsesCount= 0;
        // The list, slider and dots stay hidden until all five replies are counted.
        binding.progressBarSearch.setVisibility(View.VISIBLE);
        binding.homeRecyclerView.setVisibility(View.GONE);
        binding.viewPager.setVisibility(View.GONE);
        binding.dotsIndicator.setVisibility(View.GONE);
        RetrofitServices apiService = RetrofitClient.getInstance().create(RetrofitServices.class);

        Callback<ArrayList<SliderModel>> sliderCallback = new Callback<ArrayList<SliderModel>>() {
            @Override
            public void onResponse(Call<ArrayList<SliderModel>> call, Response<ArrayList<SliderModel>> response) {
                // The slider reply touches views through showSlider, so it stops here once the
                // binding is gone. The other callbacks only set fields and leave the check to
                // checkAllResponses.
                if (binding == null) return;
                // A non-2xx reply or an empty body leaves the previous slider list but is still
                // counted.
                if (response.isSuccessful() && response.body() != null) {
                    sliderItems = response.body();
                    showSlider(sliderItems);
                }
                checkAllResponses();
            }

            @Override
            public void onFailure(Call<ArrayList<SliderModel>> call, Throwable t) {
                checkAllResponses();
            }
        };
        apiService.getSlider().enqueue(sliderCallback);


        Callback<ProductSectionDataModel> recentCallback = new Callback<ProductSectionDataModel>() {
            @Override
            public void onResponse(Call<ProductSectionDataModel> call, Response<ProductSectionDataModel> response) {
                if (response.isSuccessful() && response.body() != null) {
                    recentProduct = response.body();

                }
                checkAllResponses();
            }

            @Override
            public void onFailure(Call<ProductSectionDataModel> call, Throwable t) {
                checkAllResponses();
            }
        };
        apiService.getRecentProducts().enqueue(recentCallback);


        Callback<ProductSectionDataModel> popularCallback = new Callback<ProductSectionDataModel>() {
            @Override
            public void onResponse(Call<ProductSectionDataModel> call, Response<ProductSectionDataModel> response) {
                if (response.isSuccessful() && response.body() != null) {
                    popularProduct = response.body();
                }
                checkAllResponses();
            }

            @Override
            public void onFailure(Call<ProductSectionDataModel> call, Throwable t) {
                checkAllResponses();
            }
        };
        apiService.getPopularProduct().enqueue(popularCallback);


        Callback<ProductSectionDataModel> viewCallback = new Callback<ProductSectionDataModel>() {
            @Override
            public void onResponse(Call<ProductSectionDataModel> call, Response<ProductSectionDataModel> response) {
                if (response.isSuccessful() && response.body() != null) {
                    viewedProduct = response.body();
                }
                checkAllResponses();
            }

            @Override
            public void onFailure(Call<ProductSectionDataModel> call, Throwable t) {
                checkAllResponses();
            }
        };
        apiService.getViewedProducts().enqueue(viewCallback);


        Callback<PostSectionDataModel> postCallback = new Callback<PostSectionDataModel>() {
            @Override
            public void onResponse(Call<PostSectionDataModel> call, Response<PostSectionDataModel> response) {
                if (response.isSuccessful() && response.body() != null) {
                    recentPost = response.body();

                }
                checkAllResponses();
            }

            @Override
            public void onFailure(Call<PostSectionDataModel> call, Throwable t) {
                checkAllResponses();
            }
        };
        apiService.getRecentPosts("v2").enqueue(postCallback);
    }

    private void checkAllResponses() {
        // Callbacks run one at a time on the main thread, so the count goes up by exactly one per
        // response. The check uses ==, so the sections are built only once per load. Replies that
        // come after onAppClosing find no binding and are dropped.
        if (binding == null) return;
        responsesCount++;

        // آیا همه پاسخ‌ها آمده‌اند؟ (شامل اسلایدر و 4 بخش)
        if (responsesCount == TOTAL_EXPECTED_RESPONSES) {

            // The sections are added in a fixed order (recent, popular, viewed, post), whatever
            // order the replies came in.
            ArrayList<Object> allSections = new ArrayList<>();

            if (recentProduct != null) allSections.add(recentProduct);
            if (popularProduct != null) allSections.add(popularProduct);
            if (viewedProduct != null) allSections.add(viewedProduct);
            if (recentPost != null) allSections.add(recentPost);

            // A toast asks the user to pull down and retry only when nothing at all loaded. The
            // list is still replaced, even with an empty one.
            if(allComleted()==false){
                UiHelper.showToast(getActivity(), "برای تلاش مجدد، صفحه را پایین بکشید.");
            }


                // The list is changed in place because the adapter holds this same list object.
                adapter.sections.clear();
                adapter.sections.addAll(allSections);
                adapter.notifyDataSetChanged();


            binding.progressBarSearch.setVisibility(View.GONE);
            binding.homeRecyclerView.setVisibility(View.VISIBLE);
            binding.viewPager.setVisibility(View.VISIBLE);
            binding.dotsIndicator.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Puts the given int in the arguments under ARGS_INSTANCE.
     */
    public static HomeFragment newInstance(int instance) {
        Bundle args = new Bundle();
        args.putInt(ARGS_INSTANCE, instance);

        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);

        return fragment;
    }

    private void openPostDetailFragment(SinglePostModel post) {

        PostDetailFragment fragment = PostDetailFragment.newInstance(post.getId());
        ((MainActivity) getActivity()).pushFragment(fragment);

    }

    /**
     * Sorts the list in place; it is the same object as the sliderItems field, so the runnable and
     * the pager see the sorted order.
     */
    private void showSlider(ArrayList<SliderModel> sliderItems) {

        Collections.sort(sliderItems, new Comparator<SliderModel>() {
            public int compare(SliderModel s1, SliderModel s2) {
                // Sorts in ascending order value; for example, orders 3, 1, 2 become 1, 2, 3.
                return s1.getOrder() - s2.getOrder();
            }
        });

        FragmentActivity context = getActivity();
        OnPostClickListener postClickListener = new OnPostClickListener() {
            @Override
            public void onPostClick(SinglePostModel post) {

                openPostDetailFragment(post);
            }

        };
        // A pager adapter local to this method, separate from the section adapter field.
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        adapter.context = context;
        adapter.items = sliderItems;
        adapter.listener = postClickListener;

        binding.viewPager.setAdapter(adapter);
        binding.dotsIndicator.setViewPager2(binding.viewPager);

        // شروع اسلاید خودکار
        // The runnable of an earlier load is removed first, so one runnable drives the slider and
        // onAppClosing and onDestroy remove it.
        sliderHandler.removeCallbacks(sliderRunnable);
        sliderRunnable = new Runnable() {
            // With 3 slides, the first tick (after 4 s) selects page 0, the next ones select 1 and
            // 2, and then it wraps back to 0.
            int currentPage = 0;

            @Override
            public void run() {
                // Returning here skips the repost, so the ticks stop for good until showSlider
                // runs again.
                if (HomeFragment.this.sliderItems == null || HomeFragment.this.sliderItems.isEmpty()) return;

                if (currentPage >= HomeFragment.this.sliderItems.size()) {
                    currentPage = 0;
                }

                binding.viewPager.setCurrentItem(currentPage++, true);
                sliderHandler.postDelayed(this, 4000); // هر 4 ثانیه تغییر اسلاید
            }
        };
        sliderHandler.postDelayed(sliderRunnable, 4000);
    }

}
