/*
 * Fills SettingsFragment's view fields from an inflated layout and clears them again later. The
 * constructor resolves each field by resource id with ButterKnife's findRequiredViewAsType, which
 * throws if a view is absent or of another type. unbind nulls every field so the fragment stops
 * referencing the views. The binding keeps its target only until unbind, and unbind may run once.
 */
package rennoria.android.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;

import rennoria.android.R;

public class SettingsFragment_ViewBinding implements Unbinder {
  private SettingsFragment target;

  public SettingsFragment_ViewBinding(SettingsFragment target, View source) {
    this.target = target;

    // Each lookup passes a description naming the field, so a failure message points at the field
    // that could not be filled.
    target.mIvDrawerMenu = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_drawer_menu, "field 'mIvDrawerMenu'", ImageView.class);
    target.mTvDrawerTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_drawer_title, "field 'mTvDrawerTitle'", TextView.class);
    target.mTvAutoConnect = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_auto_connect, "field 'mTvAutoConnect'", TextView.class);
    target.mTvHotSpotProtection = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_hotspot_protection, "field 'mTvHotSpotProtection'", TextView.class);
    target.mIvCloseScreen = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_drawer_close, "field 'mIvCloseScreen'", ImageView.class);
    target.mSwAutoConnect = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.sw_settings_connect, "field 'mSwAutoConnect'", Switch.class);
    target.mSwKillSwitch = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.sw_settings_kill_switch, "field 'mSwKillSwitch'", Switch.class);
    target.mSwHotSpotProtection = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.sw_settings_hotspot, "field 'mSwHotSpotProtection'", Switch.class);
    target.mLlLog = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_settings_log, "field 'mLlLog'", LinearLayout.class);
    target.mLlAdvanced = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_settings_advanced, "field 'mLlAdvanced'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SettingsFragment target = this.target;
    // A second unbind finds the target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so the binding no longer
    // keeps the fragment reachable.
    this.target = null;

    // After these assignments, any fragment code that touches these views throws
    // NullPointerException until a new binding is made.
    target.mIvDrawerMenu = null;
    target.mTvDrawerTitle = null;
    target.mTvAutoConnect = null;
    target.mTvHotSpotProtection = null;
    target.mIvCloseScreen = null;
    target.mSwAutoConnect = null;
    target.mSwKillSwitch = null;
    target.mSwHotSpotProtection = null;
    target.mLlLog = null;
    target.mLlAdvanced = null;
  }
}
