/*
 * Builds the settings screen: it shows the app version and fixed help texts, and wires up an exit
 * button, a battery-optimisation shortcut, a collapsible notification section and a chat button.
 * The three notification switches are loaded from SharedPreferences only when the app may post
 * notifications. On Android 13 and later that means the runtime permission is granted; on older
 * versions it means notifications are enabled. Otherwise the switches are disabled and a notice
 * replaces the section title. Toggling a switch only updates the matching field and sets
 * checkBoxChanged, and all three values are written back in onDestroyView. Click and check
 * listeners reach the private handlers through the static invoke methods, each created with its
 * own integer code.
 */
package com.obvitec.bukankhodro.fragments.main;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obvitec.bukankhodro.R;
import com.obvitec.bukankhodro.activities.MainActivity;
import com.obvitec.bukankhodro.databinding.FragmentProfileBinding;
import com.obvitec.bukankhodro.fragments.chat.CrispChatFragment;
import com.obvitec.bukankhodro.interfaces.ActivityTalkToFragmentInterface;

import prefs.PrefsHelper;

import androidx.core.app.NotificationManagerCompat;

import androidx.core.content.ContextCompat;

public class ProfileFragment extends BaseFragment implements ActivityTalkToFragmentInterface {

    private FragmentProfileBinding binding;
    private PrefsHelper prefsHelper;
    /**
     * Working copies of the three notification switches. They are filled from preferences in
     * onCreateView and saved in onDestroyView, but only when checkBoxChanged is set.
     */
    private boolean productNotify;
    private boolean postNotify;
    private boolean updateNotify;
    /**
     * Starts as true, and only toggleNotifySettings changes the arrow and the section visibility.
     * So the first toggle sets it to false, shows the down arrow and hides the section.
     */
    private boolean expanded = true;
    /**
     * Set by any of the three switch handlers and read once in onDestroyView, which then resets it
     * so a recreated view starts with nothing pending.
     */
    private boolean checkBoxChanged = false;

    private static final String CRISP_WEBSITE_ID = "YOUR_CRISP_WEBSITE_ID";

    /**
     * onCreateView has already run by this point, so binding is non-null when the chat button's
     * listener is attached.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        MainActivity mainActivity = (MainActivity) requireActivity();
        mainActivity.updateToolbarTitle("تنظیمات");

        // Setup Crisp chat floating button
        binding.fabCrispChat.setOnClickListener(new ProfileClickListener(this, 3));
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        binding = FragmentProfileBinding.inflate(inflater, container, false);
        prefsHelper = new PrefsHelper(requireContext());
        Context context = requireActivity();
        PackageInfo pInfo = null;
        try {
            // Looks up this app's own package, with no extra flags, only to read its versionName
            // for the version label.
            pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String version = pInfo.versionName;
        binding.versionTextView.setText("نسخه " + version + " ");

        binding.twRefresh.setText("برای بارگذاری مجدد محتوا، صفحه مورد نظر را پایین بکشید.");
        binding.tvInfo.setText("بازدید (و امتیاز) بر اساس وب‌سایت است.");
        binding.tvExit.setText("برای خروج سریع‌تر از برنامه دو بار تبِ خانه و سپس back را بزنید؛ یا فقط دکمه زیر را بزنید.");

        // Sets the battery button text and its listener (code 2).
        setupBatteryOptimizationButton();

        binding.btnExit.setOnClickListener(new ProfileClickListener(this, 0));


        // On API 33 (TIRAMISU) and later, posting notifications needs the POST_NOTIFICATIONS
        // runtime permission. Earlier versions have no such permission, so the app-level
        // "notifications enabled" setting is checked instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

            if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                // Each key defaults to true when nothing has been stored yet, so on a first run
                // all three switches appear on.
                productNotify = prefsHelper.preferences.getBoolean("ProductNotify", true);
                postNotify = prefsHelper.preferences.getBoolean("PostNotify", true);
                updateNotify = prefsHelper.preferences.getBoolean("UpdateNotify", true);

                // The stored state is applied before any listener is attached, so setting these
                // initial values does not mark checkBoxChanged and does not cause a save.
                binding.settingNotifyProduct.setChecked(productNotify);
                binding.settingNotifyPost.setChecked(postNotify);
                binding.settingNotifyUpdate.setChecked(updateNotify);

                // Codes 0, 1 and 2 give each switch its own ProfileCheckedListener.
                binding.settingNotifyProduct.setOnCheckedChangeListener(new ProfileCheckedListener(0, this));
                binding.settingNotifyPost.setOnCheckedChangeListener(new ProfileCheckedListener(1, this));
                binding.settingNotifyUpdate.setOnCheckedChangeListener(new ProfileCheckedListener(2, this));
            } else {
                // Disabled switches get no listener, so checkBoxChanged stays false and
                // onDestroyView leaves the stored preferences untouched.
                binding.settingNotifyProduct.setEnabled(false);
                binding.settingNotifyPost.setEnabled(false);
                binding.settingNotifyUpdate.setEnabled(false);
                binding.NotifySettingTitle.setText("(در تنظیمات مجوز اعلان داده نشده است!)");
            }
        } else {
            if (NotificationManagerCompat.from(requireActivity()).areNotificationsEnabled()) {
                productNotify = prefsHelper.preferences.getBoolean("ProductNotify", true);
                postNotify = prefsHelper.preferences.getBoolean("PostNotify", true);
                updateNotify = prefsHelper.preferences.getBoolean("UpdateNotify", true);

                binding.settingNotifyProduct.setChecked(productNotify);
                binding.settingNotifyPost.setChecked(postNotify);
                binding.settingNotifyUpdate.setChecked(updateNotify);

                binding.settingNotifyProduct.setOnCheckedChangeListener(new ProfileCheckedListener(0, this));
                binding.settingNotifyPost.setOnCheckedChangeListener(new ProfileCheckedListener(1, this));
                binding.settingNotifyUpdate.setOnCheckedChangeListener(new ProfileCheckedListener(2, this));
            } else {
                binding.settingNotifyProduct.setEnabled(false);
                binding.settingNotifyPost.setEnabled(false);
                binding.settingNotifyUpdate.setEnabled(false);
                binding.NotifySettingTitle.setText("(در تنظیمات مجوز اعلان داده نشده است!)");
            }
        }

        binding.settingRootView.setOnClickListener(new ProfileClickListener(this, 1));


        return binding.getRoot();
    }

    // Entry points for ProfileClickListener
    static void invokeCloseClick(ProfileFragment fragment, View view) {
        fragment.finishActivity(view);
    }

    /**
     * These static package-level entry points let the listener classes reach this fragment's
     * private handlers without those handlers being made visible.
     */
    static void invokeExpandClick(ProfileFragment fragment, View view) {
        fragment.toggleNotifySettings(view);
    }

    static void invokeBatteryButtonClick(ProfileFragment fragment, View view) {
        // Battery optimisation (Doze) exists only from API 23 (M). Older devices get a toast
        // instead of a settings screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            fragment.openAppBatterySettings();
        } else {
            // Android old gadgets no need this option
            Toast.makeText(fragment.requireContext(),
                    "در این نسخه اندروید نیازی به این تنظیم نیست.",
                    Toast.LENGTH_SHORT).show();
        }
    }

    static void invokeChatButtonClick(ProfileFragment fragment, View view) {
        fragment.openCrispChat();
    }

    // Entry points for ProfileCheckedListener
    static void invokeProductNotifyChanged(ProfileFragment fragment, CompoundButton button, boolean state) {
        fragment.onProductNotifyChanged(button, state);
    }

    /**
     * Like the product entry point, this passes the switch's new state to a handler that only
     * records it.
     */
    static void invokePostNotifyChanged(ProfileFragment fragment, CompoundButton button, boolean state) {
        fragment.onPostNotifyChanged(button, state);
    }

    static void invokeUpdateNotifyChanged(ProfileFragment fragment, CompoundButton button, boolean state) {
        fragment.onUpdateNotifyChanged(button, state);
    }

    /**
     * Finishes the whole hosting MainActivity, not just this fragment; the clicked view is
     * ignored.
     */
    private void finishActivity(View view) {
        MainActivity mainActivity = (MainActivity) requireActivity();
        mainActivity.finish();
    }

    /**
     * Records the new state only; nothing reaches preferences until onDestroyView.
     */
    private void onProductNotifyChanged(CompoundButton compoundButton, boolean state) {
        productNotify = state;
        checkBoxChanged = true;
    }

    private void onPostNotifyChanged(CompoundButton compoundButton, boolean state) {
        postNotify = state;
        checkBoxChanged = true;
    }

    private void onUpdateNotifyChanged(CompoundButton compoundButton, boolean state) {
        updateNotify = state;
        checkBoxChanged = true;
    }

    /**
     * For example, when expanded is true a toggle sets it to false, swaps in the down arrow and
     * sets the notification layout to GONE; the next toggle reverses both.
     */
    private void toggleNotifySettings(View view) {
        expanded = !expanded;
        binding.imgArrow.setImageResource(expanded ? R.drawable.arrow_up_black : R.drawable.arrow_down_black);
        binding.NotifySettingLayout.setVisibility(expanded ? View.VISIBLE : View.GONE);
    }

    /**
     * Each call creates a new CrispChatFragment and pushes it onto MainActivity's fragment stack.
     */
    private void openCrispChat() {
        CrispChatFragment crispChatFragment = new CrispChatFragment();
        ((MainActivity) requireActivity()).pushFragment(crispChatFragment);
    }

    /**
     * Saving happens here, when the view is torn down, so switch changes persist only once the
     * user leaves the screen. All three values are written whenever any one of them changed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (checkBoxChanged) {
            prefsHelper.preferences.edit().putBoolean("ProductNotify", productNotify).apply();
            prefsHelper.preferences.edit().putBoolean("PostNotify", postNotify).apply();
            prefsHelper.preferences.edit().putBoolean("UpdateNotify", updateNotify).apply();
        }
        // Dropping the binding releases the view hierarchy; the preference fields and prefsHelper
        // stay on the fragment.
        binding = null;
        checkBoxChanged = false;
    }

    /**
     * Unlike onDestroyView, this only clears the binding and saves no pending switch changes.
     */
    @Override
    public void onAppClosing() {
        binding = null;
    }

    private void setupBatteryOptimizationButton() {
        // تغییر متن دکمه
        binding.btnBatteryOptimization.setText("خارج کردن برنامه از بهینه‌سازی باتری");

        // Listener code 2 marks this as the battery button.
        binding.btnBatteryOptimization.setOnClickListener(new ProfileClickListener(this, 2));
    }

    /**
     * Opens this app's system "App info" page and tells the user, by toast, to go into the battery
     * section. If that launch throws, it falls back to the general settings screen, and if that
     * throws too it shows a toast.
     */
    private void openAppBatterySettings() {
        try {
            // go to app info
            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The "package:" URI tells the App info screen which app to show.
            intent.setData(Uri.parse("package:" + requireContext().getPackageName()));
            startActivity(intent);

            Toast.makeText(requireContext(),
                    " وارد Battery شوید و بهینه سازی باتری را تنظیم کنید. ",
                    Toast.LENGTH_LONG).show();

        } catch (Exception e) {
            try {
                // Try to open general settings.
                Intent settingsIntent = new Intent(android.provider.Settings.ACTION_SETTINGS);
                startActivity(settingsIntent);

            } catch (Exception e2) {
                Toast.makeText(requireContext(),
                        "امکان باز کردن تنظیمات گوشی وجود ندارد.",
                        Toast.LENGTH_SHORT).show();
            }
        }
    }
}
