/*
 * Keeps one list of fragments per bottom tab and shows only the top of the current tab's list in
 * content_frame. Selecting a tab runs switchTab, which detaches the old tab's top and attaches the
 * new one's, creating its root on the first visit. pushFragment and popFragment move within the
 * current tab. Every transaction commits at once, so the lists and the fragment manager stay in
 * step. Retrofit is initialised before any fragment can ask for a client.
 */
package com.obvitec.bukankhodro.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.obvitec.bukankhodro.R;
import com.obvitec.bukankhodro.databinding.ActivityMainBinding;
import com.obvitec.bukankhodro.fragments.main.BaseFragment;
import com.obvitec.bukankhodro.fragments.main.HomeFragment;
import com.obvitec.bukankhodro.fragments.main.NewsFragment;
import com.obvitec.bukankhodro.fragments.main.ProfileFragment;
import com.obvitec.bukankhodro.fragments.main.SearchFragment;
import com.obvitec.bukankhodro.fragments.main.ShareFragment;
import com.obvitec.bukankhodro.interfaces.ActivityTalkToFragmentInterface;

import java.util.ArrayList;
import java.util.List;

import app.network.RetrofitClient;

/**
 * The app's one activity: five bottom tabs (Home, Search, categories, saved items, settings), each
 * with its own stack of screens in content_frame. Back pops the current tab's stack, then returns
 * to Home, then closes the app; selecting the current tab again returns it to its first screen.
 */
public class MainActivity extends AppCompatActivity implements BaseFragment.FragmentNavigation {
    public static final int TAB_HOME = 0;
    public static final int TAB_SEARCH = 1;
    /**
     * This order fixes both the tab count and each tab's position; it must match tab_name and the
     * cases of rootFragment.
     */
    private static final int[] TAB_ICONS = {R.drawable.tab_home, R.drawable.tab_search,
            R.drawable.tab_category, R.drawable.tab_news, R.drawable.tab_profile};

    private ActivityMainBinding binding;
    /**
     * Indexed by tab position; each list's first element is the tab's root and its last is the
     * fragment that tab shows.
     */
    private final List<List<Fragment>> stacks = new ArrayList<>();
    /**
     * Stays -1 until the first switch, so switchTab knows there is nothing to detach.
     */
    private int currentTab = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Screens are rebuilt from the tabs, not restored by the fragment manager.
        super.onCreate(null);
        RetrofitClient.init(this);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);

        String[] names = getResources().getStringArray(R.array.tab_name);
        for (int i = 0; i < TAB_ICONS.length; i++) {
            stacks.add(new ArrayList<>());
            TabLayout.Tab tab = binding.bottomTabLayout.newTab();
            tab.setCustomView(R.layout.tab_item_bottom);
            ((ImageView) tab.getCustomView().findViewById(R.id.tab_icon)).setImageResource(TAB_ICONS[i]);
            // tab_name needs an entry for each icon, or this index throws.
            tab.setContentDescription(names[i]);
            // Tabs are added unselected and before the listener exists, so no selection event
            // fires here; the selectTab call at the end triggers the first switchTab.
            binding.bottomTabLayout.addTab(tab, false);
        }
        binding.bottomTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switchTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                popToRoot();
            }
        });
        selectTab(TAB_HOME);
    }

    private Fragment rootFragment(int tab) {
        switch (tab) {
            case TAB_HOME:
                return HomeFragment.newInstance(0);
            case TAB_SEARCH:
                return new SearchFragment();
            case 2:
                return new ShareFragment();
            case 3:
                return new NewsFragment();
            default:
                // Any index of 4 or above gets the profile screen.
                return new ProfileFragment();
        }
    }

    public void selectTab(int tab) {
        binding.bottomTabLayout.selectTab(binding.bottomTabLayout.getTabAt(tab));
    }

    private void switchTab(int tab) {
        showToolbar();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentTab >= 0) {
            transaction.detach(top(currentTab));
        }
        currentTab = tab;
        List<Fragment> stack = stacks.get(tab);
        // The first visit builds the root and adds it; later visits reattach whatever was on top,
        // so a tab keeps its depth while it is away.
        if (stack.isEmpty()) {
            stack.add(rootFragment(tab));
            transaction.add(R.id.content_frame, stack.get(0));
        } else {
            transaction.attach(top(tab));
        }
        // Committed synchronously, so currentTab and the lists agree with the fragment manager
        // before the next call; allowing state loss keeps a switch after state is saved from
        // throwing.
        transaction.commitNowAllowingStateLoss();
    }

    private Fragment top(int tab) {
        List<Fragment> stack = stacks.get(tab);
        return stack.get(stack.size() - 1);
    }

    @Override
    public void pushFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .detach(top(currentTab))
                .add(R.id.content_frame, fragment)
                .commitNowAllowingStateLoss();
        // The list is updated after the commit, so top(currentTab) above still names the fragment
        // being covered.
        stacks.get(currentTab).add(fragment);
    }

    private void popFragment() {
        List<Fragment> stack = stacks.get(currentTab);
        // Only called when the stack holds at least two fragments, so top() afterwards still finds
        // the new top.
        Fragment removed = stack.remove(stack.size() - 1);
        showToolbar();
        getSupportFragmentManager().beginTransaction()
                .remove(removed)
                .attach(top(currentTab))
                .commitNowAllowingStateLoss();
    }

    private void popToRoot() {
        List<Fragment> stack = stacks.get(currentTab);
        if (stack.size() < 2) {
            return;
        }
        showToolbar();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Removes everything above the root in one transaction and then reattaches the root; for
        // example, a stack of four loses three fragments.
        while (stack.size() > 1) {
            transaction.remove(stack.remove(stack.size() - 1));
        }
        transaction.attach(stack.get(0)).commitNowAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        // If the tab has a screen above its root, back pops it; on another tab's root it goes to
        // Home through the tab listener; at Home's root the system finishes the activity.
        if (stacks.get(currentTab).size() > 1) {
            popFragment();
        } else if (currentTab != TAB_HOME) {
            selectTab(TAB_HOME);
        } else {
            super.onBackPressed();
        }
    }

    public void updateToolbarTitle(String title) {
        getSupportActionBar().setTitle(title);
    }

    public void showToolbar() {
        binding.toolbar.setVisibility(View.VISIBLE);
    }

    public void hideToolbar() {
        binding.toolbar.setVisibility(View.GONE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_search) {
            // The search action only selects the Search tab, which then shows whatever is on top
            // of that tab's stack.
            selectTab(TAB_SEARCH);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Only when the activity is really finishing, not on a configuration change, is every
        // fragment of every tab told the app is closing, including detached ones deep in a stack.
        if (isFinishing()) {
            for (List<Fragment> stack : stacks) {
                for (Fragment fragment : stack) {
                    if (fragment instanceof ActivityTalkToFragmentInterface) {
                        ((ActivityTalkToFragmentInterface) fragment).onAppClosing();
                    }
                }
            }
        }
        super.onDestroy();
    }
}
