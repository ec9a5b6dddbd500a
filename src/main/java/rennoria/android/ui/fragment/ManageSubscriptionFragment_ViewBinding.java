/*
 * Connects each @BindView field of ManageSubscriptionFragment to its view in the inflated layout,
 * and later disconnects them. The constructor looks up every id in source and casts it to the
 * field's type. A missing id or a wrong type makes it throw, naming the quoted field. unbind nulls
 * the same fields and the stored target, and it may run only once.
 */
package rennoria.android.ui.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;

import rennoria.android.R;

public class ManageSubscriptionFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. unbind uses this field to detect a second call.
     */
    private ManageSubscriptionFragment target;

    public ManageSubscriptionFragment_ViewBinding(ManageSubscriptionFragment target, View source) {
        this.target = target;

        // The quoted field name is used only in the exception message when the lookup fails.
        target.mToolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbar_manage_subscription, "field 'mToolbar'", Toolbar.class);
        target.mIvDrawerMenu = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_drawer_menu, "field 'mIvDrawerMenu'", ImageView.class);
        target.mTvDrawerTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_drawer_title, "field 'mTvDrawerTitle'", TextView.class);
        target.mIvCloseScreen = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_drawer_close, "field 'mIvCloseScreen'", ImageView.class);
        target.mTvSubscrPlan = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_manage_subscr_plan, "field 'mTvSubscrPlan'", TextView.class);
        target.mTvSubscrPlanPrice = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_manage_subscr_plan_price, "field 'mTvSubscrPlanPrice'", TextView.class);
        target.mTvSubsrDateTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_manage_subscr_date_title, "field 'mTvSubsrDateTitle'", TextView.class);
        target.mTvSubsrDate = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_manage_subscr_date, "field 'mTvSubsrDate'", TextView.class);
        target.mTvCnangeSubscr = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_manage_subscr_change, "field 'mTvCnangeSubscr'", TextView.class);
        target.mTvManageSubscr = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_manage_subscr, "field 'mTvManageSubscr'", TextView.class);
        target.mTvStatus = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_manage_subscr_status, "field 'mTvStatus'", TextView.class);
        target.mTvUpdateBillingDetails = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_manage_subscr_update_billing_details, "field 'mTvUpdateBillingDetails'", TextView.class);
        target.mTvInvoices = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_manage_subscr_invoices, "field 'mTvInvoices'", TextView.class);
        // The layout view with this id must really be a ScrollView, because the cast follows the
        // field's declared type.
        target.mLlMainDataContainer = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.sv_manage_subscr_main_container, "field 'mLlMainDataContainer'", ScrollView.class);
        target.mLlEmptyState = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_empty_state_container, "field 'mLlEmptyState'", LinearLayout.class);
        target.mLlDateContainer = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_manage_subscr_date_container, "field 'mLlDateContainer'", LinearLayout.class);
        target.mLlStatusContainer = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_manage_subscr_status_container, "field 'mLlStatusContainer'", LinearLayout.class);
        target.mBtnRetry = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btn_retry, "field 'mBtnRetry'", Button.class);
    }

    @Override
    public void unbind() {
        // Copied to a local first so the fragment's fields can still be cleared after this.target
        // is nulled.
        ManageSubscriptionFragment target = this.target;
        // A second unbind call fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field assigned in the constructor is cleared here. A field added to one list must
        // be added to the other, or its view reference outlives the binding.
        target.mToolbar = null;
        target.mIvDrawerMenu = null;
        target.mTvDrawerTitle = null;
        target.mIvCloseScreen = null;
        target.mTvSubscrPlan = null;
        target.mTvSubscrPlanPrice = null;
        target.mTvSubsrDateTitle = null;
        target.mTvSubsrDate = null;
        target.mTvCnangeSubscr = null;
        target.mTvManageSubscr = null;
        target.mTvStatus = null;
        target.mTvUpdateBillingDetails = null;
        target.mTvInvoices = null;
        target.mLlMainDataContainer = null;
        target.mLlEmptyState = null;
        target.mLlDateContainer = null;
        target.mLlStatusContainer = null;
        target.mBtnRetry = null;
    }
}
