/*
 * Binds TipsContainerFragment's pager and indicator by resource id, throwing if either is missing
 * or of the wrong type. unbind clears both fields and, since it forgets its target first, throws
 * if called a second time.
 */
package rennoria.android.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;

import me.relex.circleindicator.CircleIndicator;

import rennoria.android.R;

public class TipsContainerFragment_ViewBinding implements Unbinder {
  private TipsContainerFragment target;

  public TipsContainerFragment_ViewBinding(TipsContainerFragment target, View source) {
    this.target = target;

    target.mVpTips = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.vp_tips, "field 'mVpTips'", ViewPager.class);
    target.mIndicator = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", CircleIndicator.class);
  }

  @Override
  public void unbind() {
    TipsContainerFragment target = this.target;
    // A repeated unbind fails here rather than silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVpTips = null;
    target.mIndicator = null;
  }
}
