/*
 * Shows one post fetched by id. onCreateView inflates the binding, creates the save repository and
 * starts a Retrofit request. A successful response fills the title, meta text, WebView body,
 * image, similar-post list and save and share buttons. Pull-to-refresh reloads through
 * refreshData. Save taps go through a single static background executor that toggles the item in
 * the repository and posts the icon change back to the main thread with PostDetailRunnable. The
 * binding is null between onDestroyView and the next onCreateView, so the network callbacks check
 * it before touching views.
 */
package com.obvitec.bukankhodro.fragments.postdetails;

import app.ui.UiHelper;

import app.adapters.PostAdapter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obvitec.bukankhodro.R;
import com.obvitec.bukankhodro.activities.MainActivity;
import com.obvitec.bukankhodro.databinding.FragmentPostDetailBinding;
import com.obvitec.bukankhodro.datalayer.AppDatabase;
import com.obvitec.bukankhodro.datalayer.saveditem.ItemType;
import com.obvitec.bukankhodro.datalayer.saveditem.SaveRepository;
import com.obvitec.bukankhodro.interfaces.OnPostClickListener;
import com.obvitec.bukankhodro.models.SinglePostModel;
import com.obvitec.bukankhodro.models.postdetails.SinglePostDetailModel;
import com.obvitec.bukankhodro.retrofitlayer.RetrofitServices;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import app.network.RetrofitClient;


import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.dispatch.RefreshListener;

public class PostDetailFragment extends Fragment {

    /**
     * newInstance writes the id under the same "postid" key as a literal, so the two must stay
     * equal.
     */
    private static final String ARG_PostId = "postid";


    /**
     * Non-null only while a view exists; onDestroyView clears it and onCreateView inflates it
     * again.
     */
    private FragmentPostDetailBinding binding;
    /**
     * Holds the latest request so onDestroyView can cancel it; each load replaces it.
     */
    private Call<SinglePostDetailModel> postCall;
    /**
     * Created in onCreateView, then read by showData on the main thread and by toggleSave on the
     * executor thread.
     */
    private SaveRepository repo;
    /** One thread runs every save tap, one after another. */
    private static final Executor SAVE_EXECUTOR = Executors.newSingleThreadExecutor();

    // Entry points used by the shared runnables
    public static void invokeUpdateSaveIcon(PostDetailFragment fragment, boolean isSaved) {
        // Called from PostDetailRunnable action 0, which toggleSave posts to the main thread.
        fragment.updateSaveIcon(isSaved);
    }

    public static void invokeToggleSave(PostDetailFragment fragment, SinglePostDetailModel post) {
        // Called from PostDetailActionRunnable.
        fragment.toggleSave(post);
    }

    /**
     * Returns 0 when the fragment has no arguments bundle.
     */
    private int getpostId() {
        Bundle bundle = getArguments();
        return bundle != null ? bundle.getInt(ARG_PostId) : 0;
    }

    /**
     * The result is truncated: 200 dp at density 2.75 gives 550 px, and at 2.625 it gives 525 px.
     */
    private int dpToPx(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density);
    }
    /**
     * loadPostDetail shows its own progress bar, so the swipe indicator is stopped at once rather
     * than when the response arrives.
     */
    private void refreshData() {
        loadPostDetail(getpostId());
        binding.homeSwipeRefresh.setRefreshing(false);
    }

    /**
     * Static entry point that forwards to the private refreshData.
     */
    public static void refreshData(PostDetailFragment fragment) {
        fragment.refreshData();
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // onViewCreated runs after onCreateView, so the binding is already set here.
        binding.homeSwipeRefresh.setOnRefreshListener(new RefreshListener(19, this));
    }

    private void updateSaveIcon(boolean isSaved) {
        // Touches a view, so it has to run on the main thread.
        binding.btnSave.setImageResource(
                isSaved ? R.drawable.ic_saved : R.drawable.ic_unsaved
        );
    }
    private void toggleSave(SinglePostDetailModel post) {
        // A null body is saved as empty text, as showData shows it.
        String html = post.getBody() != null ? post.getBody() : "";

        String cleanText;
        // FROM_HTML_MODE_LEGACY needs API 24, so older devices use the one-argument form. The text
        // that comes out is then trimmed and each run of whitespace made one space; for example "
        // a\n\n\tb " becomes "a b".
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            cleanText = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString();
        } else {
            cleanText = Html.fromHtml(html).toString();
        }

        // Collapse spaces/newlines/tabs
        cleanText = cleanText.trim().replaceAll("\\s+", " ");

        // Runs on the SAVE_EXECUTOR thread, so the database work stays off the main thread. The
        // returned flag selects the icon: PostDetailRunnable action 0 applies it on the main
        // looper, because views may only be changed there.
        boolean isSaved = repo.toggleSave(
                ItemType.POST.getValue(),
                post.getId(),
                post.getTitle(),
                cleanText,
                post.getImage()
        );

        // Run UI update on main thread
        new Handler(Looper.getMainLooper()).post(new PostDetailRunnable(this, isSaved, 0));
    }

    /**
     * SAVE_EXECUTOR is static, so toggles from different post screens also wait in the same single
     * queue.
     */
    private void startToggleSave(SinglePostDetailModel post, View view) {
        // Toggles run in tap order on SAVE_EXECUTOR, so two quick clicks never race.
        SAVE_EXECUTOR.execute(() -> {
            toggleSave(post);
        });
    }
    /**
     * The shared text is the site's base address followed by the post's slug.
     */
    private static void shareText(SinglePostDetailModel postDetailm, View view) {
        Intent myIntent = new Intent(Intent.ACTION_SEND);


        myIntent.putExtra(Intent.EXTRA_TEXT, "https://www.site.example" + postDetailm.getSlugUrl());
        myIntent.setType("text/plain");

        Intent chooser = Intent.createChooser(myIntent, "اشتراک\u200cگذاری با:");
        // createChooser makes the picker appear on every share, even when the user has set a
        // default app.
        view.getContext().startActivity(chooser);
    }

    private void afterSuccess() {
        binding.mainLayout.setVisibility(View.VISIBLE);
        binding.progressBarDetails.setVisibility(View.GONE);
    }
    /**
     * mainLayout stays hidden after a failure, and the user recovers with pull-to-refresh.
     */
    private void afterFailure() {
        binding.progressBarDetails.setVisibility(View.GONE);
    }

    /**
     * The content is hidden and the progress bar shown until a response or failure arrives.
     */
    private void loadPostDetail(int postId) {
        binding.mainLayout.setVisibility(View.GONE);
        binding.progressBarDetails.setVisibility(View.VISIBLE);

        // A new service proxy is created for every load.
        RetrofitServices productService = RetrofitClient.getClient().create(RetrofitServices.class);
        postCall = productService.getPost(postId);

        postCall.enqueue(new Callback<SinglePostDetailModel>() {
            @Override
            public void onResponse(Call<SinglePostDetailModel> call, Response<SinglePostDetailModel> response) {
                // The response can arrive after onDestroyView has cleared the binding, and views
                // must not be touched then.
                if (!isAdded() || binding == null) return;

                // A successful status with a null body is handled as a failure.
                if (response.isSuccessful() && response.body() != null) {
                    afterSuccess();
                    showData(response.body());
                } else {
                    UiHelper.showToast(getActivity(),"محتوا دریافت نشد! ّبرای تلاش مجدد صفحه را پایین بکشید.");
                    afterFailure();
                }
            }
            @Override
            public void onFailure(Call<SinglePostDetailModel> call, Throwable t) {
                if (!isAdded() || binding == null) return;
                // A call cancelled by onDestroyView shows no failure toast.
                if (call.isCanceled()) return;
                UiHelper.showToast(getActivity(), "ارتباط برقرار نشد! ّبرای تلاش مجدد صفحه را پایین بکشید.");
                afterFailure();
            }
        });
    }

    /**
     * Used both from outside and by the similar-posts list to open another post.
     */
    public static PostDetailFragment newInstance(int postid) {
        PostDetailFragment fragment = new PostDetailFragment();
        Bundle args = new Bundle();
        args.putInt("postid", postid);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Reads the saved state straight from the repository on the calling thread every time data is
     * shown.
     */
    private void showData(SinglePostDetailModel post) {
        if (binding == null || !isAdded()) return;

        boolean isSaved = repo.isSaved(ItemType.POST.getValue(), post.getId());
        binding.btnSave.setImageResource(
                isSaved ? R.drawable.ic_saved : R.drawable.ic_unsaved
        );

        // The click listener keeps this post object, and a refresh replaces it with the new one.
        binding.btnSave.setOnClickListener(v -> startToggleSave(post, v));

        FragmentActivity activity = getActivity();

        // Tapping a similar post pushes a new detail fragment for that post's id, which needs the
        // host activity to be a MainActivity.
        PostAdapter adapter =
                new PostAdapter(activity, post.getSimilarPosts(), new OnPostClickListener() {
                    @Override
                    public void onPostClick(SinglePostModel post) {
                        Fragment fragment = PostDetailFragment.newInstance(post.getId());
                        ((MainActivity) getActivity()).pushFragment(fragment);
                    }
                });

        binding.recyclerSimilar.setHasFixedSize(true);
        // The similar posts scroll horizontally in a single row.
        binding.recyclerSimilar.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        binding.recyclerSimilar.setAdapter(adapter);

        //--------------------------------------
        //Posts info start:
        binding.textTitle.setText(post.getTitle());
        binding.TextCreatedDate.setText(post.getPostedDate());
        // Appending "" turns the count into text before setText.
        binding.TextViewNumber.setText(post.getViewNumber() + "");
        binding.textTags.setText(post.getCategoryName());
        //--------------------------------------


        binding.webBody.setBackgroundColor(Color.TRANSPARENT);
        // The WebView is stretched to its content height in onPageFinished, so it has nothing of
        // its own to scroll.
        binding.webBody.setVerticalScrollBarEnabled(false);
        binding.webBody.setHorizontalScrollBarEnabled(false);
        binding.webBody.setNestedScrollingEnabled(false);

        // JavaScript and DOM storage stay off, so the body renders as static HTML.
        binding.webBody.getSettings().setJavaScriptEnabled(false);
        binding.webBody.getSettings().setDomStorageEnabled(false);
        // Together with the viewport meta tag below, these fit the page to the screen width.
        binding.webBody.getSettings().setLoadWithOverviewMode(true);
        binding.webBody.getSettings().setUseWideViewPort(true);

        binding.webBody.getSettings().setBuiltInZoomControls(false);
        binding.webBody.getSettings().setDisplayZoomControls(false);

// Disable file & content access
        binding.webBody.getSettings().setAllowFileAccess(false);
        binding.webBody.getSettings().setAllowContentAccess(false);

        // MIXED_CONTENT_NEVER_ALLOW blocks insecure subresources inside a secure page.
        binding.webBody.getSettings().setGeolocationEnabled(false);
        binding.webBody.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        binding.webBody.setWebViewClient(new android.webkit.WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // Resize the WebView to its content, but not below 200dp
                view.postDelayed(() -> {
                    // The screen may have been left in the meantime.
                    if (!isAdded()) return;
                    // getContentHeight is in CSS pixels and getScale converts to screen pixels.
                    // For example, 500 × 2.0 gives 1000 px, while 150 × 2.0 = 300 is raised to the
                    // 550 px minimum at density 2.75.
                    float contentHeight = view.getContentHeight();
                    float scale = view.getScale();
                    int targetHeight = (int)(contentHeight * scale);

                    int minHeight = dpToPx(200);
                    if (targetHeight < minHeight) {
                        targetHeight = minHeight;
                    }

                    // setLayoutParams is needed so the new height triggers a layout pass.
                    ViewGroup.LayoutParams params = view.getLayoutParams();
                    params.height = targetHeight;
                    view.setLayoutParams(params);
                }, 300);
            }

            // Open links outside the WebView
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, android.webkit.WebResourceRequest request) {
                String externalUrl = request.getUrl().toString();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(externalUrl));
                // Every link navigation is sent to an external app and the WebView never navigates
                // itself; a link that no app handles is left unopened.
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // Nothing to open it with.
                }
                return true;
            }
        });
        float scale = getResources().getDisplayMetrics().density;

        // The body is laid out right to left and justified, and images and tables are limited to
        // the page width so they don't overflow.
        String cssStyles = "<!DOCTYPE html><html><head>" +
                "<meta name='viewport' content='width=device-width, initial-scale=1.0'>" +
                "<style>" +
                "body {" +
                "  margin: 0;" +
                "  padding: 8px;" +
                "  direction: rtl;" +
                "  text-align: justify;" +
                "  font-size: 16px;" +
                "  line-height: 1.4;" +
                "  word-break: break-word;" +
                "}" +
                // Inherit color and font for text elements inside body
                "p, span, strong, em, b, i, u {" +
                "  color: inherit;" +
                "  font-family: inherit;" +
                "}" +
                "img { max-width:100%; height:auto; }" +
                "table { width:100%; border-collapse:collapse; }" +
                "</style></head><body>";

        // A null body is shown as an empty page inside the same wrapper.
        String html = cssStyles + (post.getBody() != null ? post.getBody() : "") + "</body></html>";
        String safeHtml = html;

        // The UTF-8 encoding is passed so non-ASCII text in the body decodes correctly.
        binding.webBody.loadDataWithBaseURL(null, safeHtml, "text/html", "UTF-8", null);

        FragmentActivity hostActivity = requireActivity();
        // The image path is appended to the site's base address. DiskCacheStrategy.ALL caches both
        // the source and the cropped, rounded result, and the placeholder shows while it loads.
        Glide.with(hostActivity)
                .load("https://www.site.example" + post.getImage())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .transform(new CenterCrop(), new RoundedCorners(10))

                .placeholder(R.drawable.khodrobazaar)
                .into(binding.imageMain);

        //clicking on share button to share post
        binding.btnShare.setOnClickListener(v -> shareText(post, v));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A binding that is still set is reused without reloading; after onDestroyView a fresh
        // view is inflated and the post fetched again.
        if (binding == null) {
            binding = FragmentPostDetailBinding.inflate(inflater, container, false);
            ((MainActivity) requireActivity()).updateToolbarTitle("پست");
            // The repository has to exist before loadPostDetail, because showData and toggleSave
            // use it.
            AppDatabase db = AppDatabase.getInstance(requireContext());
            repo = new SaveRepository(db.savedItemDao());
            int postId = getpostId();
            loadPostDetail(postId);
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling makes onFailure run with isCanceled true, which returns without a toast.
        if (postCall != null) postCall.cancel();
        // Clearing the binding makes any late callback return before touching views.
        binding  = null;
    }


}
