/*
 * Shows plans in a RecyclerView, inflating one row per Plan and forwarding row taps to the
 * listener. Unlike the country and invoice adapters it has no update method. Its rows therefore
 * come only from the list given at construction.
 */
package rennoria.android.ui.adapter.Plan;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import rennoria.android.R;
import rennoria.android.mvp.model.plan.Plan;

public class PlanAdapter extends RecyclerView.Adapter
{

	/**
	 * Kept by reference, so the item count and each bound plan are read from it at every layout
	 * pass.
	 */
	private final List<Plan>      plans;
	private final OnPlanClickListener listener;

	public PlanAdapter(List<Plan> plans, OnPlanClickListener listener)
	{
		this.plans = plans;
		this.listener = listener;
	}

	@Override
	public int getItemCount()
	{
		return plans.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_plan,
																		 parent,
																		 false);
		return new PlanViewHolder(itemView,
								  listener);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		PlanViewHolder planViewHolder = ((PlanViewHolder) holder);
		Plan           plan           = plans.get(position);
		planViewHolder.bind(plan);
	}

}
