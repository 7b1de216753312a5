package com.obvitec.bukankhodro.fragments.postslist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.PostAdapter;

import com.obvitec.bukankhodro.activities.MainActivity;
import com.obvitec.bukankhodro.databinding.FragmentPostsListBinding;
import com.obvitec.bukankhodro.fragments.main.BaseFragment;
import com.obvitec.bukankhodro.fragments.postdetails.PostDetailFragment;
import com.obvitec.bukankhodro.interfaces.OnPostClickListener;
import com.obvitec.bukankhodro.models.SinglePostModel;
import com.obvitec.bukankhodro.retrofitlayer.RetrofitServices;

import app.network.RetrofitClient;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.dispatch.RefreshListener;

/**
 * Shows one category's posts, fetched page by page with PAGE_SIZE items and appended to one
 * adapter list as the user scrolls to the bottom.
 */
public class PostsListFragment extends BaseFragment {
    private FragmentPostsListBinding binding;

    private Call<ArrayList<SinglePostModel>> postslistCall;
    private int categoryId;
    private String categoryName;

    private PostAdapter adapter;

    private boolean isLoading = false;
    private boolean lastPage = false;
    private int currentPage = 1;
    private static final int PAGE_SIZE = 12; // Number of posts per page

    public PostsListFragment() {
    }

    public static PostsListFragment newInstance(int categoryId, String categoryName) {
        PostsListFragment fragment = new PostsListFragment();
        Bundle args = new Bundle();
        args.putInt("categoryId", categoryId);
        args.putString("categoryName", categoryName);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is built once and only cleared in onDestroyView, so setup and the first load
        // run again each time the view is recreated.
        if (binding == null) {
            binding = FragmentPostsListBinding.inflate(inflater, container, false);

            // Setup RecyclerView
            adapter = new PostAdapter(getActivity(), new ArrayList<>(), new OnPostClickListener() {
                @Override
                public void onPostClick(SinglePostModel post) {
                    PostDetailFragment fragment = PostDetailFragment.newInstance(post.getId());
                    ((MainActivity) getActivity()).pushFragment(fragment);
                }
            });

            binding.rvPosts.setLayoutManager(new LinearLayoutManager(getContext()));
            binding.rvPosts.setAdapter(adapter);

            // Get arguments
            if (getArguments() != null) {
                // Missing arguments leave categoryId at 0 and categoryName at an empty string, and
                // the request still goes out with those values.
                categoryId = getArguments().getInt("categoryId", 0);
                categoryName = getArguments().getString("categoryName", "");
            }

            // Update toolbar title
            ((MainActivity) requireActivity()).updateToolbarTitle(categoryName);

            binding.rvPosts.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    // canScrollVertically(1) is false once the last item is fully shown, which
                    // also holds when the list is shorter than the screen.
                    if (!recyclerView.canScrollVertically(1)) { // Check if reached bottom
                        // isLoading keeps repeated scroll events from starting overlapping
                        // requests, and lastPage stops paging once a short page has arrived.
                        if (!isLoading && !lastPage) {
                            int nextPage = currentPage + 1; // Calculate the next page
                            // The page number advances only when the page arrives, so a failed
                            // page is asked for again on the next scroll.
                            loadPosts(nextPage); // Load the next page
                        }
                    }
                }
            });

            // Initial load
            loadPosts(1);
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each load cancels the one before it, so only the most recent call can still be running.
        if (postslistCall != null) postslistCall.cancel();
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.swipeRefresh.setOnRefreshListener(new RefreshListener(20, this));
    }

    public static void runRefresh(PostsListFragment fragment) {
            // The refresh spinner is stopped right away, and the progress bar shows the load
            // instead.
            fragment.loadPosts(1); // Reload posts when refreshed
                fragment.binding.swipeRefresh.setRefreshing(false); // Stop refreshing animation
    }

    private void loadPosts(int page) {
        binding.progressBar.setVisibility(View.VISIBLE); // Show progress bar
        isLoading = true;

        // Page 1 means a fresh start: the list is emptied and the paging state reset.
        if (page == 1) {
            // Clear the list if it's the first page
            adapter.posts.clear();
            adapter.notifyDataSetChanged();
            lastPage = false;
            currentPage = 1;
        }

        RetrofitServices retrofitService = RetrofitClient.getClient()
                .create(RetrofitServices.class);
        // A load still running (e.g. a page when the list is refreshed) is cancelled, so its posts
        // are not added to the new list.
        if (postslistCall != null) postslistCall.cancel();
        postslistCall = retrofitService.getPostsList(categoryId, page, PAGE_SIZE);

        postslistCall.enqueue(new Callback<ArrayList<SinglePostModel>>() {
            @Override
            public void onResponse(Call<ArrayList<SinglePostModel>> call, Response<ArrayList<SinglePostModel>> response) {
                // Callbacks can arrive after onDestroyView has nulled the binding, so touching
                // views here would throw.
                if (binding == null) {
                    // The view was destroyed while the request was running.
                    return;
                }
                if (response.isSuccessful() && response.body() != null) {
                    ArrayList<SinglePostModel> newPosts = response.body();
                    currentPage = page;
                    adapter.posts.addAll(newPosts);
                    // The start index is the old size, e.g. 12 posts plus 12 new ones gives range
                    // 12 to 23.
                    adapter.notifyItemRangeInserted(adapter.posts.size() - newPosts.size(), newPosts.size());
                    // A page with fewer than PAGE_SIZE items, empty included, counts as the last
                    // one; a full final page costs one more empty request.
                    if (newPosts.size() < PAGE_SIZE) {
                        lastPage = true; // No more pages to load
                    }
                } else {
                    Toast.makeText(getContext(), "خطا در دریافت مطالب.", Toast.LENGTH_SHORT).show();
                }
                afterLoad();
            }

            @Override
            public void onFailure(Call<ArrayList<SinglePostModel>> call, Throwable t) {
                if (binding == null || call.isCanceled()) {
                    // The view was destroyed, or a newer load replaced this one, while the request
                    // was running.
                    return;
                }
                Toast.makeText(getContext(), "ارتباط برقرار نشد.", Toast.LENGTH_SHORT).show();
                afterLoad();
            }
        });
    }

    /**
     * Runs on success, on error responses and on network failure, so isLoading is always released
     * and paging can go on.
     */
    private void afterLoad() {
        binding.progressBar.setVisibility(View.GONE);
        isLoading = false;
    }
} // End of class
