/*
 * Shows a two-tab, right-to-left pager. The first page is a ProductCategoryFragment and the second
 * a PostCategoryFragment, and a TabLayoutMediator titles the tabs by position. The binding and
 * pager are built only on the first onCreateView and reused until onAppClosing clears them. The
 * toolbar is hidden while this screen shows.
 */
package com.obvitec.bukankhodro.fragments.main;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import app.listing.ProductDetailPagerAdapter;

import com.obvitec.bukankhodro.activities.MainActivity;
import com.obvitec.bukankhodro.databinding.FragmentShareBinding;
import com.obvitec.bukankhodro.interfaces.ActivityTalkToFragmentInterface;

import java.util.ArrayList;

public class ShareFragment extends BaseFragment implements ActivityTalkToFragmentInterface {
    private FragmentShareBinding binding;

    public ShareFragment() {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((MainActivity) getActivity()).updateToolbarTitle("");
        ((MainActivity) requireActivity()).hideToolbar();
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating only when there is no binding keeps one pager and adapter per fragment
        // instance across view recreation.
        if (binding == null) {
            binding = FragmentShareBinding.inflate(inflater, container, false);
            setupViewPagerAndTabs();
        }

        return binding.getRoot();
    }

    private void setupViewPagerAndTabs() {
        // The order here fixes the page positions: 0 is product categories and 1 is post
        // categories, matching the titles in applyTabTitle.
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new ProductCategoryFragment());
        fragments.add(new PostCategoryFragment());

        ProductDetailPagerAdapter adapter = new ProductDetailPagerAdapter(getActivity(), fragments);
        binding.fragShareViewpager.setAdapter(adapter);

        binding.fragShareViewpager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        // The pager does not save or restore its own view state.
        binding.fragShareViewpager.setSaveEnabled(false);
        // Both the pager and the tabs are laid out right-to-left, so position 0 sits on the right
        // and swiping follows RTL reading order.
        binding.fragShareViewpager.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        binding.fragShareTabs.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);

        // attach links tab selection and page swipes. It needs the pager's adapter already set,
        // which is why the adapter is assigned first.
        new TabLayoutMediator(
                binding.fragShareTabs,
                binding.fragShareViewpager,
                ShareFragment::applyTabTitle
        ).attach();
    }

    /**
     * Only positions 0 and 1 get titles; any other position keeps an empty tab.
     */
    private static void applyTabTitle(@NonNull TabLayout.Tab tab, int position) {
        switch (position) {
            case 0:
                tab.setText("گروه‌های خودرو");
                break;
            case 1:
                tab.setText("گروه‌های پست");
                break;
            default:
                break;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onAppClosing() {
        binding = null;
    }
}
