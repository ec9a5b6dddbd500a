/*
 * Fills InvoicesFragment's seven view fields by id from the inflated layout and clears them on
 * unbind. Each lookup fails with the field named in the message if the view is missing or has
 * another type. unbind may run only once: the null target left by the first call makes a second
 * call throw IllegalStateException.
 */
package rennoria.android.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import rennoria.android.R;

public class InvoicesFragment_ViewBinding implements Unbinder {
  private InvoicesFragment target;

  public InvoicesFragment_ViewBinding(InvoicesFragment target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_invoices, "field 'mToolbar'", Toolbar.class);
    target.mIvDrawerMenu = Utils.findRequiredViewAsType(source, R.id.iv_drawer_menu, "field 'mIvDrawerMenu'", ImageView.class);
    target.mTvDrawerTitle = Utils.findRequiredViewAsType(source, R.id.tv_drawer_title, "field 'mTvDrawerTitle'", TextView.class);
    target.mIvCloseScreen = Utils.findRequiredViewAsType(source, R.id.iv_drawer_close, "field 'mIvCloseScreen'", ImageView.class);
    target.mSrlInvoices = Utils.findRequiredViewAsType(source, R.id.srl_invoices, "field 'mSrlInvoices'", SwipeRefreshLayout.class);
    // The RecyclerView is only found here; its layout manager and adapter are set later in
    // initListComponents.
    target.mRvInvoices = Utils.findRequiredViewAsType(source, R.id.rv_invoices, "field 'mRvInvoices'", RecyclerView.class);
    target.mTvEmptyState = Utils.findRequiredViewAsType(source, R.id.tv_invoices_empty_state, "field 'mTvEmptyState'", TextView.class);
  }

  @Override
  public void unbind() {
    InvoicesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is reset here, so the fragment holds no views after
    // unbind.
    target.mToolbar = null;
    target.mIvDrawerMenu = null;
    target.mTvDrawerTitle = null;
    target.mIvCloseScreen = null;
    target.mSrlInvoices = null;
    target.mRvInvoices = null;
    target.mTvEmptyState = null;
  }
}
