/*
 * Base fragment that logs a screen-view analytics event when it resumes, named after the concrete
 * subclass's simple class name. It also keeps the host as a FragmentNavigation when the host
 * implements that interface. The event is logged only when the fragment is resumed, visible and
 * has a view, and its parent fragment (if any) is visible.
 */
package com.obvitec.bukankhodro.fragments.main;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;

public class BaseFragment extends Fragment {

    public static final String ARGS_INSTANCE = "com.obvitec.bukankhodro";
    /**
     * Stays null when the host context does not implement FragmentNavigation.
     */
    FragmentNavigation mFragmentNavigation;

    private String lastLoggedScreen = "";


    /**
     * A fragment with no parent counts as visible; a child is visible only while its parent is.
     */
    private boolean getUserVisibleHintCompat() {
        return getParentFragment() == null || getParentFragment().isVisible();
    }

    private void logScreenViewIfNeeded() {
        String currentScreenName = this.getClass().getSimpleName();
        // lastLoggedScreen starts empty, so the first qualifying resume always logs. The name
        // never changes for one instance, so each instance logs at most once.
        if (!currentScreenName.equals(lastLoggedScreen)) {
            FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(requireContext());
            Bundle params = new Bundle();
            params.putString(FirebaseAnalytics.Param.SCREEN_NAME, currentScreenName);
            params.putString(FirebaseAnalytics.Param.SCREEN_CLASS, currentScreenName);
            analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params);
            lastLoggedScreen = currentScreenName;
        }
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof FragmentNavigation) {
            mFragmentNavigation = (FragmentNavigation) context;
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isResumed() && isVisible() && getView() != null && getUserVisibleHintCompat()) {
            logScreenViewIfNeeded();
        }
    }

    public interface FragmentNavigation {
        public void pushFragment(Fragment fragment);
    }
}
