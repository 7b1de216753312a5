/*
 * Supplies pages to a ViewPager2 in one of two modes fixed at construction. The activity
 * constructor sets mode 0 and pages the given fragment list as it stands. The FragmentManager
 * constructor sets mode 1 and builds two product detail tabs. createFragment and getItemCount both
 * switch on mode, so data must hold the type that mode expects.
 */
package app.listing;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.obvitec.bukankhodro.fragments.productdetails.ProductDetailInfoFragment;
import com.obvitec.bukankhodro.fragments.productdetails.ProductDetailPriceFragment;

import java.io.Serializable;
import java.util.ArrayList;

public final class ProductDetailPagerAdapter extends FragmentStateAdapter {
    // 0: pages come from a list of fragments, 1: product detail tabs built from a description
    public final int mode;
    /**
     * Fragment list in mode 0. In mode 1 it is a description string, assigned from outside before
     * the first page is created.
     */
    public Serializable data;

    public ProductDetailPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
        this.mode = 1;
    }

    @Override
    public final Fragment createFragment(int position) {
        switch (this.mode) {
            case 0:
                return (Fragment) ((ArrayList) this.data).get(position);
            default:
                // Tab 0 receives the description under the key "description" and tab 1 takes no
                // arguments. Any other index throws, which the count of 2 from getItemCount keeps
                // from happening.
                if (position == 0) {
                    ProductDetailInfoFragment productDetailInfoFragment = new ProductDetailInfoFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("description", (String) this.data);
                    productDetailInfoFragment.setArguments(bundle);
                    return productDetailInfoFragment;
                } else if (position == 1) {
                    return new ProductDetailPriceFragment();
                } else {
                    throw new IllegalArgumentException("Invalid tab index");
                }
        }
    }

    @Override
    public final int getItemCount() {
        switch (this.mode) {
            case 0:
                return ((ArrayList) this.data).size();
            default:
                return 2;
        }
    }

    public ProductDetailPagerAdapter(FragmentActivity activity, ArrayList items) {
        super(activity.getSupportFragmentManager(), activity.getLifecycle());
        this.mode = 0;
        this.data = items;
    }
}
