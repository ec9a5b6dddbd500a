/*
 * Assigns the walkthrough screen's close icon, pager, page indicator, trial button, title and
 * premium-account link to the activity's fields, and nulls them on unbind. Every lookup is
 * required, so a missing id or a view of another class throws IllegalStateException while the
 * constructor runs.
 */
package rennoria.android.ui.activity;

import android.support.annotation.CallSuper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.relex.circleindicator.CircleIndicator;

import rennoria.android.R;

public class WalkthroughActivity_ViewBinding implements Unbinder {
  private WalkthroughActivity target;

  public WalkthroughActivity_ViewBinding(WalkthroughActivity target, View source) {
    this.target = target;

    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    target.mVpTutorial = Utils.findRequiredViewAsType(source, R.id.vp_tutorial, "field 'mVpTutorial'", ViewPager.class);
    // The lookup casts to the library's CircleIndicator, so the layout must declare that class for
    // this id.
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", CircleIndicator.class);
    target.mBtnStartTrial = Utils.findRequiredViewAsType(source, R.id.btn_start_trial, "field 'mBtnStartTrial'", Button.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_walkthrough_title, "field 'mTvTitle'", TextView.class);
    target.mTvHavePremiumAccount = Utils.findRequiredViewAsType(source, R.id.tv_have_premium_account, "field 'mTvHavePremiumAccount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalkthroughActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields so that a second unbind fails on the check above.
    this.target = null;

    // Each field nulled here matches one assigned in the constructor, so the two lists must change
    // together.
    target.mIvClose = null;
    target.mVpTutorial = null;
    target.mIndicator = null;
    target.mBtnStartTrial = null;
    target.mTvTitle = null;
    target.mTvHavePremiumAccount = null;
  }
}
