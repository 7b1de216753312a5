/*
 * Fetches one product's details by id over Retrofit and fills the detail screen with them:
 * gallery, similar products, title, stats, tags, main image, share button and a two-tab
 * description pager. Pulling to refresh runs the same fetch again. The save button toggles the
 * product's saved state in the local database on one background thread, then posts the result to
 * the main thread. Tapping a gallery image opens ImagePagerFragment as a child fragment in an
 * overlay container. The binding is created in onCreateView and nulled in onDestroyView, so every
 * callback checks it before touching views.
 */
package com.obvitec.bukankhodro.fragments.productdetails;

import app.ui.UiHelper;

import app.adapters.ClickDispatcher;
import app.adapters.MultiTypeAdapter;
import app.adapters.ProductAdapter;

import app.listing.ProductDetailPagerAdapter;

import app.network.RetrofitClient;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.gallery.OnImageClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.obvitec.bukankhodro.R;
import com.obvitec.bukankhodro.activities.MainActivity;
import com.obvitec.bukankhodro.databinding.FragmentProductDetailBinding;
import com.obvitec.bukankhodro.datalayer.AppDatabase;
import com.obvitec.bukankhodro.datalayer.saveditem.ItemType;
import com.obvitec.bukankhodro.datalayer.saveditem.SaveRepository;
import com.obvitec.bukankhodro.fragments.main.BaseFragment;
import com.obvitec.bukankhodro.fragments.postdetails.PostDetailRunnable;
import com.obvitec.bukankhodro.interfaces.ActivityTalkToFragmentInterface;
import com.obvitec.bukankhodro.interfaces.OnProductClickListener;
import com.obvitec.bukankhodro.models.SingleProductModel;
import com.obvitec.bukankhodro.models.productdetails.ProductCategory;
import com.obvitec.bukankhodro.models.productdetails.SingleProductDetailsImageModel;
import com.obvitec.bukankhodro.models.productdetails.SingleProductDetailsModel;
import com.obvitec.bukankhodro.retrofitlayer.RetrofitServices;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.dispatch.RefreshListener;

public class ProductDetailFragment extends BaseFragment implements ActivityTalkToFragmentInterface {

    /**
     * Set once per view in onCreateView and nulled in onDestroyView; code that runs later must
     * check it for null.
     */
    private FragmentProductDetailBinding binding;
    /**
     * Holds the most recently started detail request so onDestroyView can cancel it.
     */
    private Call<SingleProductDetailsModel> productCall;
    /**
     * Kept from the last showData so openImagePager can build its URL list in the same order as
     * the gallery.
     */
    private List<SingleProductDetailsImageModel> imageItems;
    /**
     * Created in onCreateView; used by showData both for the saved check and for the toggle.
     */
    private SaveRepository repo;
    /** One thread runs every save tap, one after another. */
    private static final Executor SAVE_EXECUTOR = Executors.newSingleThreadExecutor();

    public ProductDetailFragment() {
        // Required empty public constructor
    }

    // Creating new instance for the fragment.
    public static ProductDetailFragment newInstance(SingleProductModel model) {
        // The model is stored under "product_model", the key that both onCreateView and
        // reloadProduct read back.
        Bundle args = new Bundle();
        args.putParcelable("product_model", model);
        ProductDetailFragment fragment = new ProductDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // onDestroyView nulls the binding, so returning to this fragment with a new view inflates
        // again and refetches the product.
        if (binding == null) {
            binding = FragmentProductDetailBinding.inflate(inflater, container, false);

            // Get arguments
            SingleProductModel model = getArguments().getParcelable("product_model");

            // Update toolbar title
            ((MainActivity) requireActivity()).updateToolbarTitle("خودرو");

            // Get instance of app database for saved items save table
            AppDatabase db = AppDatabase.getInstance(requireContext());
            // Wraps the saved-items DAO; it has to exist before showData runs, since showData
            // queries it.
            repo = new SaveRepository(db.savedItemDao());

            // Only the model's id is used for the request; the rest of the screen comes from the
            // response.
            loadProductDetail(model);
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After cancel, onFailure sees isCanceled() and returns without a toast.
        if (productCall != null) productCall.cancel();
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.homeSwipeRefresh.setOnRefreshListener(new RefreshListener(21, this));
    }

    /**
     * Reads the same parcelable as onCreateView and fetches it again. The refresh spinner stops as
     * soon as the request is queued, not when it finishes; progressBarDetails shows the loading
     * state instead.
     */
    public static void reloadProduct(ProductDetailFragment fragment) {
            SingleProductModel model = fragment.getArguments().getParcelable("product_model");
            fragment.loadProductDetail(model); // Reload product details when refreshed
            fragment.binding.homeSwipeRefresh.setRefreshing(false); // Stop refreshing animation
    }

    @Override
    public void onAppClosing() {
    }

    /**
     * Hides the content and shows the progress bar. Success shows the content again through
     * afterSuccess; failure only hides the progress, so the content stays hidden until a refresh
     * succeeds.
     */
    private void loadProductDetail(SingleProductModel model) {
        // Show progress
        binding.mainLayout.setVisibility(View.GONE);
        binding.progressBarDetails.setVisibility(View.VISIBLE);

        RetrofitServices retrofitServices = RetrofitClient.getClient()
                .create(RetrofitServices.class);
        // The field is overwritten with the new call, so onDestroyView can cancel only this latest
        // one.
        productCall = retrofitServices.getProduct(model.getId());
        productCall.enqueue(new Callback<SingleProductDetailsModel>() {
            @Override
            public void onResponse(@NonNull Call<SingleProductDetailsModel> call, @NonNull Response<SingleProductDetailsModel> response) {
                // The response can arrive after the view is destroyed or the fragment detached;
                // views are touched only when both still exist.
                if (!isAdded() || binding == null) {
                    // Avoid showing messages if the fragment is no longer attached.
                    return;
                }

                // Success needs a 2xx status and a non-null body; anything else shows a toast and
                // leaves the content hidden.
                if (response.isSuccessful() && response.body() != null) {
                    afterSuccess();
                    showData(response.body());
                } else {
                    UiHelper.showToast(getActivity(), "محتوا دریافت نشد! ّبرای تلاش مجدد صفحه را پایین بکشید.");
                    afterFailure();
                }
            }

            @Override
            public void onFailure(@NonNull Call<SingleProductDetailsModel> call, @NonNull Throwable t) {
                // A cancelled call also ends up here; it returns silently, the same as a detached
                // fragment.
                if (!isAdded() || binding == null || call.isCanceled()) {
                    return;
                }
                UiHelper.showToast(getActivity(), "ارتباط برقرار نشد! ّبرای تلاش مجدد صفحه را پایین بکشید.");
                afterFailure();
            }
        });
    }

    /**
     * Guarded again because it touches views and the repository that depend on the view lifecycle.
     */
    private void showData(SingleProductDetailsModel model) {
        if (binding == null || !isAdded())
            return;

        // checking if product saved.
        boolean isItemSaved = repo.isSaved(ItemType.PRODUCT.getValue(), model.getId());
        // The icon shows the stored state as it was when the details arrived.
        binding.btnSave.setImageResource(isItemSaved
                ? R.drawable.ic_saved
                : R.drawable.ic_unsaved);

        // The description is stored as plain text: the HTML is stripped, trimmed and whitespace
        // runs are collapsed, e.g. "<p>Fast\n  car</p>" becomes "Fast car". API 24 and above use
        // the flag-taking fromHtml; older devices use the one-argument form.
        binding.btnSave.setOnClickListener(v -> {
            // Toggles run in tap order on SAVE_EXECUTOR, so taps close together never race.
            SAVE_EXECUTOR.execute(() -> {
                boolean saved = repo.toggleSave(
                        ItemType.PRODUCT.getValue(),
                        model.getId(),
                        model.getName(),
                        android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N
                                ? Html.fromHtml(model.getDescription(), Html.FROM_HTML_MODE_LEGACY).toString().trim().replaceAll("\\s+", " ")
                                : Html.fromHtml(model.getDescription()).toString().trim().replaceAll("\\s+", " "),
                        model.getImage()
                );

                // The toggle result is handed to the main looper because views may only be changed
                // on the main thread.
                new Handler(Looper.getMainLooper()).post(new PostDetailRunnable(this, saved, 1));
            });
        });

        // Saved here for openImagePager; the gallery adapter gets the same list, so tap positions
        // line up with it.
        imageItems = model.getImages();

        // Set recyclerGallery.
        MultiTypeAdapter imageAdapter = new MultiTypeAdapter(getContext(), model.getImages(), new OnImageClickListener() {
            @Override
            public void onImageClick(int position) {
                openImagePager(position);
            }
        });
        // A horizontal strip of gallery images.
        binding.recyclerGallery.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false));
        binding.recyclerGallery.setAdapter(imageAdapter);

        // Set recyclerSimilar.
        ProductAdapter similarRecyclerViewAdapter = new ProductAdapter(getActivity(), model.getSimilarProducts(), new OnProductClickListener() {
            @Override
            public void onProductClick(SingleProductModel product) {
                // Tapping a similar product pushes a new detail screen for it onto the activity's
                // stack.
                ProductDetailFragment fragment = ProductDetailFragment.newInstance(product);
                ((MainActivity) getActivity()).pushFragment(fragment);
            }
        });
        // Fixed size lets the RecyclerView skip re-measuring itself when items change.
        binding.recyclerSimilar.setHasFixedSize(true);
        binding.recyclerSimilar.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        binding.recyclerSimilar.setAdapter(similarRecyclerViewAdapter);

        // Set Title.
        binding.textTitle.setText(model.getName());

        // Set Date.
        binding.TextCreatedDate.setText(model.getCreatedDate());

        // ViewNumber.
        binding.TextViewNumber.setText(model.getViewNumber()+"");

        // rating number.
        binding.ratingBar.setRating((float)model.getAverageRating());
        // The rater count is wrapped in parentheses, e.g. 14 becomes "(14)".
        binding.textVoteCount.setText("(" + model.getTotalRaters() + ")");

        // extra info.
        if(model.getProductStatus().equals("فروخته شده")) {
            // Only this one status value sets the extra-info text and colors it red_Sold; for any
            // other status the view keeps the text and color it already had.
            binding.textExtraInfo.setText(model.getProductStatus());
            UiHelper.setTextColor(getActivity(), binding.textExtraInfo, R.color.red_Sold);
        }

        // tags
        List<ProductCategory> cats = model.getCategories();
        // Joins category names with a two-character separator (comma and space), e.g. [A, B] gives
        // "A، B".
        StringBuilder sb= new StringBuilder();
        for(ProductCategory cat: cats){
            sb.append(cat.getName()).append("، ");
        }
        // Removes the separator left after the last name; with no categories the builder stays
        // empty and the tags text is "".
        if(sb.length()>0) sb.setLength(sb.length()-2);

        binding.textTags.setText(sb.toString());

        // Set mainImage.
        Glide.with(requireActivity()).load("https://www.cars.example" + model.getImage())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new CenterCrop(), new RoundedCorners(10))
                .placeholder(R.drawable.khodrobazaar)   // 👈 placeholder while loading
                .into(binding.imageMain);

        // Share button.
        binding.btnShare.setOnClickListener(new ClickDispatcher(this, 2, model));

        // setupViewPager.
        ProductDetailPagerAdapter pagerAdapter = new ProductDetailPagerAdapter(getChildFragmentManager(), getLifecycle());
        // The raw description string is handed to the pager adapter for its pages to use.
        pagerAdapter.data = model.getDescription();
        binding.viewPager.setAdapter(pagerAdapter);

        // setupMediator.
        TabLayoutMediator.TabConfigurationStrategy tabTitles = new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                // Position 0 and position 1 each get a title; any further position gets an empty
                // title.
                switch (position) {
                    case 0:
                        tab.setText("مشخصات");
                        break;
                    case 1:
                        tab.setText("تغییرات قیمت");
                        break;
                    default:
                        tab.setText("");
                }
            }
        };
        // Links the tabs to the pager so selecting one scrolls the other.
        new TabLayoutMediator(binding.tabLayout, binding.viewPager, tabTitles).attach();
    }

    /**
     * Shows the content and hides the progress bar; called before showData fills the views.
     */
    private void afterSuccess() {
        binding.mainLayout.setVisibility(View.VISIBLE);
        binding.progressBarDetails.setVisibility(View.GONE);
    }

    /**
     * Hides only the progress bar; the content stays hidden from loadProductDetail.
     */
    private void afterFailure() {
        binding.progressBarDetails.setVisibility(View.GONE);
    }

    /**
     * URLs are added in imageItems order, so the tapped gallery index is the right start page in
     * the pager.
     */
    private void openImagePager(int startPosition) {
        // Build a list of image URLs.
        ArrayList<String> imageUrls = new ArrayList<>();
        for(SingleProductDetailsImageModel m: imageItems){
            imageUrls.add(m.getUrl());
        }

        // Create the zoom fragment.
        ImagePagerFragment zoomFragment = ImagePagerFragment.newInstance(imageUrls, startPosition);

        // Replace the zoom fragment container.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fragment_container_zoom, zoomFragment)
                .addToBackStack(null)
                .commit();

        // Show the overlay.
        binding.fragmentContainerZoom.setVisibility(View.VISIBLE);
    }

    /** Shows on the save button whether the product is saved. */
    public static void setSaveIcon(ProductDetailFragment fragment, boolean saved) {
        // The fragment's view must exist here, since binding is used without a null check.
        fragment.binding.btnSave.setImageResource(saved
                ? R.drawable.ic_saved
                : R.drawable.ic_unsaved);
    }

    /** The share button: sends the product's page address to an app the user picks. */
    public static void onShareClick(ProductDetailFragment fragment, SingleProductDetailsModel model, View v) {
        // Shares the product page address as plain text: the site host followed by the model's
        // slug path.
        Intent share = new Intent(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_TEXT, "https://www.cars.example" + model.getSlugUrl());
        share.setType("text/plain");
        // The chooser lets the user pick the receiving app each time.
        Intent shareIntent = Intent.createChooser(share, "اشتراک\u200cگذاری با:");
        v.getContext().startActivity(shareIntent);
    }
}
