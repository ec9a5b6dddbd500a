/*
 * Assigns the plan row's four text views to the holder's fields by id and clears them on unbind.
 * Each lookup requires a TextView at that id and names the field in its error otherwise. unbind is
 * one-shot: it drops the target first, so a second call finds null and throws
 * IllegalStateException.
 */
package rennoria.android.ui.adapter.Plan;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import rennoria.android.R;

public class PlanViewHolder_ViewBinding implements Unbinder
{

	private PlanViewHolder target;

	public PlanViewHolder_ViewBinding(PlanViewHolder target, View source)
	{
		this.target = target;
		target.mTvPlanFrequency = Utils.findRequiredViewAsType(source,
											R.id.tv_plan_frequency,
											"field 'mTvPlanFrequency'",
											TextView.class);
		target.mTvPlanPrice = Utils.findRequiredViewAsType(source,
										R.id.tv_plan_price,
										"field 'mTvPlanPrice'",
										TextView.class);
		target.mTvPlanTopLabel = Utils.findRequiredViewAsType(source,
										   R.id.tv_plan_top_label,
										   "field 'mTvPlanTopLabel'",
										   TextView.class);
		target.mTvPlanBottomLabel = Utils.findRequiredViewAsType(source,
											  R.id.tv_plan_bottom_label,
											  "field 'mTvPlanBottomLabel'",
											  TextView.class);
	}

	@Override
	public void unbind()
	{
		PlanViewHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// After this the holder's view fields are all null, so calling bind on it would fail.
		this.target = null;

		target.mTvPlanFrequency = null;
		target.mTvPlanPrice = null;
		target.mTvPlanTopLabel = null;
		target.mTvPlanBottomLabel = null;
	}

}
