/*
 * Shows a list of image URLs in a swipeable pager, opened at a chosen position, as an overlay
 * above the product screen. The URL list and start position travel in the arguments bundle from
 * newInstance to onViewCreated, which builds the pager. The close button pops the back stack of
 * the manager that added this fragment and hides the overlay container view.
 */
package com.obvitec.bukankhodro.fragments.productdetails;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.gallery.ImagePagerAdapter;

import com.obvitec.bukankhodro.R;
import com.obvitec.bukankhodro.databinding.FragmentImagePagerBinding;
import com.obvitec.bukankhodro.fragments.main.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class ImagePagerFragment extends BaseFragment {

    /**
     * Argument keys written by newInstance and read back in onViewCreated; both sides must use the
     * same constants.
     */
    private static final String ARG_IMAGE_URLS = "image_urls";
    private static final String ARG_START_POSITION = "start_position";
    private FragmentImagePagerBinding binding;
    private List<String> imageUrls;
    private int startPosition;

    public ImagePagerFragment() {
    }

    public static ImagePagerFragment newInstance(ArrayList<String> imageUrls, int startPosition) {
        ImagePagerFragment fragment = new ImagePagerFragment();
        Bundle args = new Bundle();
        args.putStringArrayList(ARG_IMAGE_URLS, imageUrls);
        args.putInt(ARG_START_POSITION, startPosition);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated only once per instance; a later onCreateView call reuses the
        // existing binding.
        if (binding == null) {
            binding = FragmentImagePagerBinding.inflate(inflater, container, false);
        }
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments, imageUrls stays null and startPosition stays 0.
        if (getArguments() != null) {
            imageUrls = getArguments().getStringArrayList(ARG_IMAGE_URLS);
            startPosition = getArguments().getInt(ARG_START_POSITION, 0);
        }

        // Set up the adapter.
        ImagePagerAdapter adapter = new ImagePagerAdapter(requireContext(), imageUrls);
        binding.viewPager.setAdapter(adapter);

        // Jump to the tapped position.
        binding.viewPager.setCurrentItem(startPosition, false);

        // Close button closes the zoom container.
        binding.btnClose.setOnClickListener(v -> closeZoom());
    }

    private void closeZoom() {
        getParentFragmentManager().popBackStack();

        // If the activity has no view with this id, only the back-stack pop happens.
        View container = requireActivity().findViewById(R.id.fragment_container_zoom);
        if (container != null) {
            container.setVisibility(View.GONE);
        }
    }
}
