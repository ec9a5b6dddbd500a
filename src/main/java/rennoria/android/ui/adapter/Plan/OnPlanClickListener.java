/*
 * Callback for a tapped plan row, giving its adapter position and the plan bound to it.
 */
package rennoria.android.ui.adapter.Plan;

import rennoria.android.mvp.model.plan.Plan;

public interface OnPlanClickListener
{

	void onItemClick(int position, Plan plan);

}
