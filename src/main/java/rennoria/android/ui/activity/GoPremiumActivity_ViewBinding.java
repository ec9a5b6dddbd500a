/*
 * Binds the five views of GoPremiumActivity by resource id into its fields, and nulls them on
 * unbind.
 */
package rennoria.android.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import rennoria.android.R;

public class GoPremiumActivity_ViewBinding implements Unbinder {
    private GoPremiumActivity target;

    /**
     * If an id is missing from the layout or the view is not the expected class, the lookup
     * throws, so a layout change here shows up when the screen is created.
     */
    public GoPremiumActivity_ViewBinding(GoPremiumActivity target, View source) {
        this.target = target;

        target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_start_trial_close, "field 'mIvClose'", ImageView.class);
        target.mBtnStartFreeTrial = Utils.findRequiredViewAsType(source, R.id.btn_start_free_trial, "field 'mBtnStartFreeTrial'", Button.class);
        target.mBtnByPremium = Utils.findRequiredViewAsType(source, R.id.btn_buy_premium, "field 'mBtnByPremium'", Button.class);
        target.mLlDefaultContainer = Utils.findRequiredViewAsType(source, R.id.ll_start_trial_default_container, "field 'mLlDefaultContainer'", LinearLayout.class);
        target.mLlAccValidatedContainer = Utils.findRequiredViewAsType(source, R.id.ll_start_trial_acc_validated_container, "field 'mLlAccValidatedContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Target is copied and then cleared before the fields are nulled, so a second unbind
        // throws instead of running again.
        GoPremiumActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvClose = null;
        target.mBtnStartFreeTrial = null;
        target.mBtnByPremium = null;
        target.mLlDefaultContainer = null;
        target.mLlAccValidatedContainer = null;
    }
}
