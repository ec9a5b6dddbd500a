/*
 * Fills and clears the view fields of RecapitulationActivity. The constructor looks each of the
 * eight views up by id under source and stores it in the activity's package-private field. unbind
 * drops the activity reference and sets every field back to null, so each of the two is meant to
 * run once, constructor first.
 */
package rennoria.android.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import rennoria.android.R;

/**
 * Class for ViewBinding of {@link RecapitulationActivity}.
 */

public class RecapitulationActivity_ViewBinding implements Unbinder {
    private RecapitulationActivity target;

    public RecapitulationActivity_ViewBinding(RecapitulationActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not of the given class,
        // and the quoted field name goes into that error message.
        target.mBtnProceed = Utils.findRequiredViewAsType(source, R.id.btn_recapitulation_proceed, "field 'mBtnProceed'", Button.class);
        target.mTvPlanName = Utils.findRequiredViewAsType(source, R.id.tv_recapitulation_plan_name, "field 'mTvPlanName'", TextView.class);
        target.mTvPlanTrialTitle = Utils.findRequiredViewAsType(source, R.id.tv_recapitulation_plan_trial_title, "field 'mTvPlanTrialTitle'", TextView.class);
        target.mTvPlanBilling = Utils.findRequiredViewAsType(source, R.id.tv_recapitulation_plan_billing, "field 'mTvPlanBilling'", TextView.class);
        target.mTvPlanPrice = Utils.findRequiredViewAsType(source, R.id.tv_recapitulation_plan_price, "field 'mTvPlanPrice'", TextView.class);
        target.mTvPlanVat = Utils.findRequiredViewAsType(source, R.id.tv_recapitulation_plan_vat, "field 'mTvPlanVat'", TextView.class);
        target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.tv_recapitulation_total, "field 'mTvTotal'", TextView.class);
        target.mTvTrialInfo = Utils.findRequiredViewAsType(source, R.id.tv_recapitulation_trial_info, "field 'mTvTrialInfo'", TextView.class);
    }

    @Override
    public void unbind() {
        // The reference is cleared before the fields, so a second unbind finds null and throws
        // instead of clearing twice.
        RecapitulationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBtnProceed = null;
        target.mTvPlanName = null;
        target.mTvPlanTrialTitle = null;
        target.mTvPlanBilling = null;
        target.mTvPlanPrice = null;
        target.mTvPlanVat = null;
        target.mTvTotal = null;
        target.mTvTrialInfo = null;
    }
}
