/*
 * Connects each @BindView field of MyAccountFragment to its view in the inflated layout, and later
 * disconnects them. The constructor finds every id in source and casts it to the field's declared
 * type, throwing with the quoted field name if a view is missing or of the wrong type. unbind
 * clears the same fourteen fields and the stored target, and a second call throws.
 */
package rennoria.android.ui.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;

import rennoria.android.R;

public class MyAccountFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by the first unbind. That is how a repeated unbind is
     * detected.
     */
    private MyAccountFragment target;

    public MyAccountFragment_ViewBinding(MyAccountFragment target, View source) {
        this.target = target;

        // Lookup order is independent of field declaration order. Each lookup stands alone.
        target.mTvEmail = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_my_account_email, "field 'mTvEmail'", TextView.class);
        target.mToolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbar_my_account, "field 'mToolbar'", Toolbar.class);
        target.mTvPassword = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_my_account_password, "field 'mTvPassword'", TextView.class);
        target.mFlPassword = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.fl_my_account_password, "field 'mFlPassword'", FrameLayout.class);
        target.mLlDataLeftContainer = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_my_account_data_left, "field 'mLlDataLeftContainer'", LinearLayout.class);
        target.mLlManageSubscrContainer = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_my_account_manage_subscription, "field 'mLlManageSubscrContainer'", LinearLayout.class);
        target.mLlGoPremiumContainer = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_my_account_go_premium, "field 'mLlGoPremiumContainer'", LinearLayout.class);
        target.mTvRenewalDate = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_my_account_date, "field 'mTvRenewalDate'", TextView.class);
        target.mTvDataLeft = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_my_account_data_left, "field 'mTvDataLeft'", TextView.class);
        target.mIvDrawerMenu = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_drawer_menu, "field 'mIvDrawerMenu'", ImageView.class);
        target.mTvDrawerTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_drawer_title, "field 'mTvDrawerTitle'", TextView.class);
        target.mIvCloseScreen = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_drawer_close, "field 'mIvCloseScreen'", ImageView.class);
        target.mSwEmailNotification = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.sw_email_notification, "field 'mSwEmailNotification'", Switch.class);
        // The switch id must resolve to a Switch, since the fragment sets listeners and checked
        // state on it.
        target.mSwPushNotification = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.sw_push_notification, "field 'mSwPushNotification'", Switch.class);
    }

    @Override
    public void unbind() {
        // Kept in a local so the fields can be cleared after this.target is nulled.
        MyAccountFragment target = this.target;
        // Refuses a second unbind instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Mirrors the constructor one field for one. Adding or removing a binding means editing
        // both lists.
        target.mTvEmail = null;
        target.mToolbar = null;
        target.mTvPassword = null;
        target.mFlPassword = null;
        target.mLlDataLeftContainer = null;
        target.mLlManageSubscrContainer = null;
        target.mLlGoPremiumContainer = null;
        target.mTvRenewalDate = null;
        target.mTvDataLeft = null;
        target.mIvDrawerMenu = null;
        target.mTvDrawerTitle = null;
        target.mIvCloseScreen = null;
        target.mSwEmailNotification = null;
        target.mSwPushNotification = null;
    }
}
