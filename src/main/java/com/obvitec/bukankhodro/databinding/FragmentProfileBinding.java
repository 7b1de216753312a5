/*
 * Binds the fragment_profile layout, exposing its FrameLayout root and fifteen child views: a
 * LinearLayout, a nested RelativeLayout, two buttons, a FloatingActionButton, an image, three
 * checkboxes and six text views. inflate creates the tree and passes it to bind, which looks up
 * each id in the order the fields are declared and throws a NullPointerException naming the first
 * one absent. Because the constructor is private and is only reached after every check passes,
 * each public field of a returned binding refers to a real view. The class only stores references
 * and reads or sets no view state.
 */
package com.obvitec.bukankhodro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.obvitec.bukankhodro.R;

public final class FragmentProfileBinding implements ViewBinding {
    /**
     * This is the layout's top view, a FrameLayout. It is distinct from settingRootView, which is
     * a RelativeLayout child found by id.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * NotifySettingLayout and NotifySettingTitle keep the capital first letter of their ids as
     * field names.
     */
    @NonNull
    public final LinearLayout NotifySettingLayout;

    @NonNull
    public final AppCompatTextView NotifySettingTitle;

    /**
     * btnBatteryOptimization and btnExit share the AppCompatButton type, so the compiler would not
     * catch them being swapped in the constructor call.
     */
    @NonNull
    public final AppCompatButton btnBatteryOptimization;

    @NonNull
    public final AppCompatButton btnExit;

    @NonNull
    public final FloatingActionButton fabCrispChat;

    @NonNull
    public final AppCompatImageView imgArrow;

    /**
     * The three checkboxes come from setting_notify_post, setting_notify_product and
     * setting_notify_update. Since the binding only holds them, their checked state is whatever
     * the layout declares until other code sets it.
     */
    @NonNull
    public final AppCompatCheckBox settingNotifyPost;

    @NonNull
    public final AppCompatCheckBox settingNotifyProduct;

    @NonNull
    public final AppCompatCheckBox settingNotifyUpdate;

    /**
     * Found under the id setting_rootView; it is a RelativeLayout inside the tree and not the
     * object getRoot returns.
     */
    @NonNull
    public final RelativeLayout settingRootView;

    /**
     * tvExit, tvInfo, twBattery, twRefresh and versionTextView are all AppCompatTextView, looked
     * up in that order after settingRootView.
     */
    @NonNull
    public final AppCompatTextView tvExit;

    @NonNull
    public final AppCompatTextView tvInfo;

    @NonNull
    public final AppCompatTextView twBattery;

    @NonNull
    public final AppCompatTextView twRefresh;

    @NonNull
    public final AppCompatTextView versionTextView;

    /**
     * Takes the root and fifteen child views positionally. Six AppCompatTextView and three
     * AppCompatCheckBox parameters share types, so only the argument order in the single call
     * inside bind keeps each field on its own view.
     */
    private FragmentProfileBinding(@NonNull FrameLayout rootView,
            @NonNull LinearLayout NotifySettingLayout, @NonNull AppCompatTextView NotifySettingTitle,
            @NonNull AppCompatButton btnBatteryOptimization, @NonNull AppCompatButton btnExit,
            @NonNull FloatingActionButton fabCrispChat, @NonNull AppCompatImageView imgArrow,
            @NonNull AppCompatCheckBox settingNotifyPost,
            @NonNull AppCompatCheckBox settingNotifyProduct,
            @NonNull AppCompatCheckBox settingNotifyUpdate, @NonNull RelativeLayout settingRootView,
            @NonNull AppCompatTextView tvExit, @NonNull AppCompatTextView tvInfo,
            @NonNull AppCompatTextView twBattery, @NonNull AppCompatTextView twRefresh,
            @NonNull AppCompatTextView versionTextView) {
        this.rootView = rootView;
        this.NotifySettingLayout = NotifySettingLayout;
        this.NotifySettingTitle = NotifySettingTitle;
        this.btnBatteryOptimization = btnBatteryOptimization;
        this.btnExit = btnExit;
        this.fabCrispChat = fabCrispChat;
        this.imgArrow = imgArrow;
        this.settingNotifyPost = settingNotifyPost;
        this.settingNotifyProduct = settingNotifyProduct;
        this.settingNotifyUpdate = settingNotifyUpdate;
        this.settingRootView = settingRootView;
        this.tvExit = tvExit;
        this.tvInfo = tvInfo;
        this.twBattery = twBattery;
        this.twRefresh = twRefresh;
        this.versionTextView = versionTextView;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching is requested, since LayoutInflater
        // would otherwise return the parent and bind needs the layout's own FrameLayout. The
        // parent is still passed so the root gets LayoutParams of the parent's kind.
        View root = inflater.inflate(R.layout.fragment_profile, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true fails here, because addView is called on it
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentProfileBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its resource name.
        int id;
        // Example: a layout that has every view except setting_rootView passes the first nine
        // lookups, then breaks with id set to R.id.setting_rootView and throws naming
        // setting_rootView. tvExit and the later views are never searched.
        missingId: {
            id = R.id.NotifySettingLayout;
            LinearLayout NotifySettingLayout = ViewBindings.findChildViewById(rootView, id);
            if (NotifySettingLayout == null) {
                break missingId;
            }

            id = R.id.NotifySettingTitle;
            AppCompatTextView NotifySettingTitle = ViewBindings.findChildViewById(rootView, id);
            if (NotifySettingTitle == null) {
                break missingId;
            }

            id = R.id.btnBatteryOptimization;
            AppCompatButton btnBatteryOptimization = ViewBindings.findChildViewById(rootView, id);
            if (btnBatteryOptimization == null) {
                break missingId;
            }

            id = R.id.btnExit;
            AppCompatButton btnExit = ViewBindings.findChildViewById(rootView, id);
            if (btnExit == null) {
                break missingId;
            }

            id = R.id.fabCrispChat;
            FloatingActionButton fabCrispChat = ViewBindings.findChildViewById(rootView, id);
            if (fabCrispChat == null) {
                break missingId;
            }

            id = R.id.imgArrow;
            AppCompatImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
            if (imgArrow == null) {
                break missingId;
            }

            id = R.id.setting_notify_post;
            AppCompatCheckBox settingNotifyPost = ViewBindings.findChildViewById(rootView, id);
            if (settingNotifyPost == null) {
                break missingId;
            }

            id = R.id.setting_notify_product;
            AppCompatCheckBox settingNotifyProduct = ViewBindings.findChildViewById(rootView, id);
            if (settingNotifyProduct == null) {
                break missingId;
            }

            id = R.id.setting_notify_update;
            AppCompatCheckBox settingNotifyUpdate = ViewBindings.findChildViewById(rootView, id);
            if (settingNotifyUpdate == null) {
                break missingId;
            }

            id = R.id.setting_rootView;
            RelativeLayout settingRootView = ViewBindings.findChildViewById(rootView, id);
            if (settingRootView == null) {
                break missingId;
            }

            id = R.id.tvExit;
            AppCompatTextView tvExit = ViewBindings.findChildViewById(rootView, id);
            if (tvExit == null) {
                break missingId;
            }

            id = R.id.tvInfo;
            AppCompatTextView tvInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvInfo == null) {
                break missingId;
            }

            id = R.id.twBattery;
            AppCompatTextView twBattery = ViewBindings.findChildViewById(rootView, id);
            if (twBattery == null) {
                break missingId;
            }

            id = R.id.twRefresh;
            AppCompatTextView twRefresh = ViewBindings.findChildViewById(rootView, id);
            if (twRefresh == null) {
                break missingId;
            }

            id = R.id.versionTextView;
            AppCompatTextView versionTextView = ViewBindings.findChildViewById(rootView, id);
            if (versionTextView == null) {
                break missingId;
            }

            // Reached only when all fifteen lookups succeeded; a root that is not a FrameLayout
            // fails at this cast with ClassCastException rather than with the missing-view
            // message.
            return new FragmentProfileBinding((FrameLayout) rootView, NotifySettingLayout,
                    NotifySettingTitle, btnBatteryOptimization, btnExit, fabCrispChat, imgArrow,
                    settingNotifyPost, settingNotifyProduct, settingNotifyUpdate, settingRootView,
                    tvExit, tvInfo, twBattery, twRefresh, versionTextView);
        }
        // getResourceName turns the integer id into a package:type/entry string, so the message
        // shows the id's name rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
