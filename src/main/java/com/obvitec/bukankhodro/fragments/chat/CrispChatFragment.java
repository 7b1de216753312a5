/*
 * Shows a hosted support chat page inside a WebView that is built in code and added to the
 * layout's container view. onCreateView inflates the binding and builds the WebView once.
 * onViewCreated sets the toolbar title and wires swipe refresh so it reloads that same WebView.
 * onDestroyView destroys the WebView and clears the field, so the next view builds a fresh one.
 * After each page load, injected script scrolls to the bottom and, on an Enter keypress, calls
 * back through a JavaScript bridge that hides the soft keyboard. Page load errors show a toast.
 */
package com.obvitec.bukankhodro.fragments.chat;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.RequiresApi;

import app.ui.UiHelper;
import com.obvitec.bukankhodro.R;
import com.obvitec.bukankhodro.activities.MainActivity;
import com.obvitec.bukankhodro.databinding.FragmentCrispChatBinding;
import com.obvitec.bukankhodro.fragments.main.BaseFragment;

public class CrispChatFragment extends BaseFragment {


    /**
     * Set in onCreateView and cleared in onDestroyView; refreshChat reads it, so it only runs
     * while a view exists.
     */
    private FragmentCrispChatBinding binding;
    private static final String CRISP_WEBSITE_ID = "YOUR_CRISP_WEBSITE_ID";
    private View view;
    private WebView crispWebView;

    /**
     * Needs the WebView's window token: before the WebView is attached to a window the token is
     * null and nothing is hidden.
     */
    private void hideKeyboard() {
        if (getActivity() != null && crispWebView != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            IBinder token = crispWebView.getWindowToken();
            if (token != null) {
                imm.hideSoftInputFromWindow(token, 0);
            }
        }
    }
    /**
     * Since the field is set while the view lives, openCrispChat returns at once here. The spinner
     * stops right away and does not wait for the reloaded page.
     */
    private void refreshChat(View view) {
        // A chat already built loads its page again, e.g. after it failed to load.
        if (crispWebView != null) crispWebView.reload();
        openCrispChat(view);
        binding.chatSwipeRefresh.setRefreshing(false);
    }

    private void openCrispChat(View view) {
        // Only one WebView is ever built per view; a non-null field means the chat is already
        // built, so a swipe refresh reloads it (see refreshChat) and adds no second view.
        if(crispWebView!=null) return;
        // مقداردهی و تنظیمات WebView
        crispWebView = new WebView(requireContext());
        WebSettings webSettings = crispWebView.getSettings();
        // JavaScript and DOM storage are turned on because the chat page and the injected scripts
        // both run as script. File access stays off, and mixed content is never allowed, so http
        // resources on the https page are blocked.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowContentAccess(true);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        // اضافه کردن JavaScriptInterface برای event ارسال پیام
        crispWebView.addJavascriptInterface(new Object() {
            // The bridge method is called on a WebView background thread, so the keyboard work is
            // posted to the UI thread. requireActivity throws if the fragment is no longer
            // attached.
            @JavascriptInterface
            public void onMessageSent() {
                requireActivity().runOnUiThread(() -> {
                    hideKeyboard();
                });
            }
        }, "AndroidBridge");

        crispWebView.setWebChromeClient(new WebChromeClient());


        crispWebView.setWebViewClient(new WebViewClient() {

            // Runs after every finished load, reloads included, so each new document gets both
            // scripts again.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // اسکریپت برای اسکرول به پایین
                String scrollJS =
                        "window.scrollTo(0, document.body.scrollHeight);";
                view.evaluateJavascript(scrollJS, null);

                // اسکریپت برای شناسایی ارسال پیام با کلید Enter و ارسال event به اندروید
                String enterEventJS =
                        "document.addEventListener('keydown', function(e) {" +
                                "  if (e.key === 'Enter') {" +
                                "    if (typeof AndroidBridge !== 'undefined') {" +
                                "      AndroidBridge.onMessageSent();" +
                                "    }" +
                                "  }" +
                                "});";
                // The listener calls the bridge only if the page can see AndroidBridge, so
                // pressing Enter in the chat input hides the soft keyboard.
                view.evaluateJavascript(enterEventJS, null);
            }

            // Older error callback; it passes only the text description on to the toast.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                showLoadError(description);
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // فقط آدرس‌های https در WebView بارگذاری می‌شوند.
                if (!url.startsWith("https://")) {
                    return true;
                }
                return false;
            }

            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Errors for images, scripts and other subresources are ignored; only a failed
                // main page shows the toast.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (request.isForMainFrame()) {
                        showLoadError(error.getDescription().toString());
                    }
                }
            }
        });

        // بارگذاری آدرس چت Crisp
        crispWebView.loadUrl("https://go.crisp.chat/chat/embed/?website_id=" + CRISP_WEBSITE_ID);
        // افزودن WebView به کانتینر
        ViewGroup container = view.findViewById(R.id.webview_container);
        // The WebView fills the container from the inflated layout, so the layout must have a view
        // with this id.
        container.addView(crispWebView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));
    }

    /**
     * Load callbacks can arrive after the fragment is detached, when getContext is null; the toast
     * is skipped then.
     */
    private void showLoadError(String description) {
        if (getContext() != null)
            UiHelper.showToast(getContext(), "خطا در بارگذاری چت: " + description);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating comes first because openCrispChat looks up the container in this root view.
        binding = FragmentCrispChatBinding.inflate(inflater, container, false);
        view= binding.getRoot();
        openCrispChat(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Destroying the WebView and clearing the field lets the next onCreateView build a new
        // WebView for the new container.
        if (crispWebView != null) {
            crispWebView.destroy();
            crispWebView= null;
        }
        binding= null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((MainActivity) getActivity()).updateToolbarTitle("پشتیبانی");
        // The listener keeps the view passed in here and hands it to refreshChat.
        binding.chatSwipeRefresh.setOnRefreshListener(()->{
            refreshChat(view);
        });
    }
}
