/*
 * Assigns the close icon and the premium and trial containers of the subscription success screen
 * to the activity's fields, and nulls them on unbind. Each lookup is required, so a missing or
 * wrongly typed view throws IllegalStateException. A second unbind throws as well.
 */
package rennoria.android.ui.activity;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import rennoria.android.R;

public class SubscriptionCreationSuccessActivity_ViewBinding implements Unbinder {
  private SubscriptionCreationSuccessActivity target;

  public SubscriptionCreationSuccessActivity_ViewBinding(SubscriptionCreationSuccessActivity target, View source) {
    this.target = target;

    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    target.mLlPremiumContainer = Utils.findRequiredViewAsType(source, R.id.ll_success_subscription_default_container, "field 'mLlPremiumContainer'", LinearLayout.class);
    target.mLlTrialContainer = Utils.findRequiredViewAsType(source, R.id.ll_success_subscription_trial_container, "field 'mLlTrialContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubscriptionCreationSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any repeated unbind fails on the check above.
    this.target = null;

    target.mIvClose = null;
    target.mLlPremiumContainer = null;
    target.mLlTrialContainer = null;
  }
}
