/*
 * Finds each of the four views that ChooseCountryActivity uses by resource id and assigns them to
 * its fields, then clears those fields again on unbind.
 */
package rennoria.android.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import rennoria.android.R;

public class ChooseCountryActivity_ViewBinding implements Unbinder {
    private ChooseCountryActivity target;

    /**
     * Each lookup fails at once if the id is missing from the layout or the view has a different
     * type, so a renamed id or a changed widget type breaks screen creation, not a later click.
     */
    public ChooseCountryActivity_ViewBinding(ChooseCountryActivity target, View source) {
        this.target = target;

        target.mSrlCountries = Utils.findRequiredViewAsType(source, R.id.srl_countries, "field 'mSrlCountries'", SwipeRefreshLayout.class);
        target.mRvCountries = Utils.findRequiredViewAsType(source, R.id.rv_countries, "field 'mRvCountries'", RecyclerView.class);
        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_choose_country_back, "field 'mIvBack'", ImageView.class);
        target.mTvEmptyState = Utils.findRequiredViewAsType(source, R.id.tv_choose_country_empty_state, "field 'mTvEmptyState'", TextView.class);
    }

    @Override
    public void unbind() {
        ChooseCountryActivity target = this.target;
        // A second unbind call throws, because the first call sets target to null before it clears
        // the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSrlCountries = null;
        target.mRvCountries = null;
        target.mIvBack = null;
        target.mTvEmptyState = null;
    }
}
