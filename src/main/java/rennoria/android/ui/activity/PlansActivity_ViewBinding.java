/*
 * Binds the close icon and the plans list of PlansActivity by resource id, and nulls both on
 * unbind. A missing id or a wrong view type throws at bind time.
 */
package rennoria.android.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import rennoria.android.R;

public class PlansActivity_ViewBinding implements Unbinder {
    private PlansActivity target;

    public PlansActivity_ViewBinding(PlansActivity target, View source) {
        this.target = target;

        target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
        target.mRvPlans = Utils.findRequiredViewAsType(source, R.id.rv_plans, "field 'mRvPlans'", RecyclerView.class);
    }

    /**
     * Clears target before the fields, so calling unbind a second time throws instead of nulling
     * the fields again.
     */
    @Override
    public void unbind() {
        PlansActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvClose = null;
        target.mRvPlans = null;
    }
}
