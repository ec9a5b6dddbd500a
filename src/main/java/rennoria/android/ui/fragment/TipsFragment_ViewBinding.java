/*
 * Binds TipsFragment's icon and text views by id, throwing if either cannot be found as the
 * expected type. unbind drops the target and nulls both fields, and a second unbind throws.
 */
package rennoria.android.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import rennoria.android.R;

public class TipsFragment_ViewBinding implements Unbinder {
  private TipsFragment target;

  public TipsFragment_ViewBinding(TipsFragment target, View source) {
    this.target = target;

    target.mIvIcon = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_tips_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvText = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_tips_text, "field 'mTvText'", TextView.class);
  }

  @Override
  public void unbind() {
    TipsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding stops referencing the fragment.
    this.target = null;

    target.mIvIcon = null;
    target.mTvText = null;
  }
}
