/*
 * Loads the post categories from the remote API, sorts them by post count (highest first) and
 * lists them. Tapping one opens the posts list for that category. The binding and adapter outlive
 * the view: onCreateView inflates only while the binding is null, so returning to this screen
 * reuses the loaded list, and onViewCreated fetches only when the adapter is empty. onAppClosing
 * clears the binding, which makes the next onCreateView start over and makes pending network
 * callbacks return early. The toolbar is hidden on this screen and shown again when moving on.
 */
package com.obvitec.bukankhodro.fragments.main;

import static android.content.ContentValues.TAG;

import app.listing.PostCategoryAdapter;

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
import com.obvitec.bukankhodro.databinding.FragmentPostCategoryBinding;
import com.obvitec.bukankhodro.fragments.postslist.PostsListFragment;
import com.obvitec.bukankhodro.interfaces.ActivityTalkToFragmentInterface;
import com.obvitec.bukankhodro.interfaces.OnPostCategoryClickListener;
import com.obvitec.bukankhodro.models.PostCategoryAPI;
import com.obvitec.bukankhodro.retrofitlayer.RetrofitServices;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import app.network.RetrofitClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

//region [CLASS] PostCategoryFragment
public class PostCategoryFragment extends BaseFragment implements ActivityTalkToFragmentInterface {

    @Override
    public void onAppClosing() {
        // With binding null, the next onCreateView inflates a fresh layout and adapter, and any
        // late callback returns early.
        binding = null;
    }

    private FragmentPostCategoryBinding binding;
    private PostCategoryAdapter adapter;

    public PostCategoryFragment() {
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // The layout is inflated only the first time; later calls return the same root with the
        // items already loaded.
        if (binding == null) {
            binding = FragmentPostCategoryBinding.inflate(inflater, container, false);
            // The fixed-size hint lets the list skip relayout of itself when the adapter's
            // contents change.
            binding.postCatRecycler.setHasFixedSize(true);

            FragmentActivity activity = getActivity();
            // Starts empty so that onViewCreated sees a count of 0 and fetches.
            ArrayList<PostCategoryAPI> items = new ArrayList<>();
            OnPostCategoryClickListener listener = new OnPostCategoryClickListener() {
                @Override
                public void onClick(PostCategoryAPI postCategoryAPI) {
                    // The posts list gets both the id and the name of the tapped category.
                    PostsListFragment fragment = PostsListFragment.newInstance(postCategoryAPI.getId(), postCategoryAPI.getName());
                    ((MainActivity) getActivity()).pushFragment(fragment);
                    ((MainActivity) requireActivity()).showToolbar();
                }
            };
            PostCategoryAdapter adapter = new PostCategoryAdapter();
            adapter.items = items;
            adapter.activity = activity;
            adapter.listener = listener;
            this.adapter = adapter;
            this.binding.postCatRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
            this.binding.postCatRecycler.setAdapter(adapter);
        }
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The fetch runs only when nothing has been loaded, so reusing the kept adapter avoids a
        // second request.
        if (adapter.getItemCount() == 0) {
            getResult();
        }
        ((MainActivity) requireActivity()).hideToolbar();
    }

    //region Network...
    public void getResult() {
        // The progress bar is switched on here with 1 and back with 0 when either callback runs.
        UiHelper.setVisibility(binding.progressBarSearch, 1);
        Retrofit retrofit = RetrofitClient.getClient();
        RetrofitServices apiService = retrofit.create(RetrofitServices.class);
        Call<ArrayList<PostCategoryAPI>> call = apiService.getPostsCategory();
        // Retrofit runs the request in the background and delivers the callback on the Android
        // main thread, where the views can be touched.
        call.enqueue(new Callback<ArrayList<PostCategoryAPI>>() {
            @Override
            public void onFailure(Call<ArrayList<PostCategoryAPI>> call, Throwable t) {
                // A reply after onAppClosing finds no binding and is dropped.
                if (binding == null) return;
                // The failure is logged before the user is shown a retry message.
                Log.e(TAG, t.toString());
                UiHelper.setVisibility(binding.progressBarSearch, 0);
                UiHelper.showToast(getActivity(), "\u0628\u0631\u0627\u06cc \u062a\u0644\u0627\u0634 \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u0628 \u0631\u0627 \u062a\u0639\u06cc\u06cc\u0631 \u062f\u0647\u06cc\u062f.");
            }

            @Override
            public void onResponse(Call<ArrayList<PostCategoryAPI>> call, Response<ArrayList<PostCategoryAPI>> response) {
                if (binding == null) return;
                // A non-success response leaves the list as it was.
                if (response.isSuccessful()) {
                    ArrayList<PostCategoryAPI> items = response.body();
                    parseData(items);
                }
                // The progress bar is hidden after success and non-success alike.
                UiHelper.setVisibility(binding.progressBarSearch, 0);
            }
        });
    }
    //endregion Network...

    //region View Handler...
    public void parseData(ArrayList<PostCategoryAPI> items) {

        // Sorts in place with the highest post count first. For example, counts 3, 10, 7 become
        // 10, 7, 3.
        Collections.sort(items, new Comparator<PostCategoryAPI>() {
            @Override
            public int compare(PostCategoryAPI o1, PostCategoryAPI o2) {
                return o2.getPostsCount() - o1.getPostsCount();
            }
        });
        // The adapter's list is replaced with the response list and fully redrawn.
        adapter.items = items;
        adapter.notifyDataSetChanged();
    }
    //endregion View Handler...
}
//endregion [CLASS] PostCategoryFragment
