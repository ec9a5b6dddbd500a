/*
 * Renders one plan row: frequency, a price in euros, and optional top and bottom labels. A tap
 * anywhere on the row goes to the listener with the plan from the latest bind. Rows without an
 * adapter position are ignored.
 */
package rennoria.android.ui.adapter.Plan;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.math.BigDecimal;

import rennoria.android.R;
import rennoria.android.mvp.model.plan.Plan;
import rennoria.android.mvp.model.plan.PlanLabels;

public class PlanViewHolder extends RecyclerView.ViewHolder
{

	@BindView(R.id.tv_plan_frequency)    TextView mTvPlanFrequency;
	@BindView(R.id.tv_plan_price)        TextView mTvPlanPrice;
	@BindView(R.id.tv_plan_top_label)    TextView mTvPlanTopLabel;
	@BindView(R.id.tv_plan_bottom_label) TextView mTvPlanBottomLabel;

	private Plan plan;

	PlanViewHolder(View itemView, OnPlanClickListener listener)
	{
		super(itemView);
		ButterKnife.bind(this,
					  itemView);
		setClickListener(listener);
	}

	private void setClickListener(OnPlanClickListener listener)
	{
		itemView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				int position = getAdapterPosition();
				if (position == RecyclerView.NO_POSITION) return;
				listener.onItemClick(position,
									 plan);
			}
		});
	}

	void bind(Plan plan)
	{
		this.plan = plan;

		mTvPlanFrequency.setText(this.plan.getFrequency());
		// A plan without prices gets null text, which empties the price view. Otherwise the amount
		// is divided by 100 and shown to two decimals with a suffix, so 999 becomes "9.99 EUR".
		mTvPlanPrice.setText(
				this.plan.getPrices() != null ?
				new BigDecimal(this.plan.getPrices()
										.getAmount()).divide(new BigDecimal(100))
													  .setScale(2,
																BigDecimal.ROUND_HALF_EVEN)
													  .toPlainString()
													  .concat(" EUR") :
				null);

		PlanLabels planLabels = this.plan.getLabels();
		// The top label is shown only when labels exist and its text is non-empty. INVISIBLE keeps
		// the label's space in the layout. The text is also set to null, so a recycled row does
		// not keep a previous plan's label.
		mTvPlanTopLabel.setVisibility(planLabels != null && !TextUtils.isEmpty(planLabels.getTop()) ?
									  View.VISIBLE :
									  View.INVISIBLE);
		mTvPlanTopLabel.setText(planLabels != null && !TextUtils.isEmpty(planLabels.getTop()) ?
								planLabels.getTop() :
								null);

		// The bottom line follows the same rule: it is visible only for non-null labels with
		// non-empty text, and is otherwise hidden and emptied.
		mTvPlanBottomLabel.setVisibility(planLabels != null && !TextUtils.isEmpty(planLabels.getBottomLine()) ?
										 View.VISIBLE :
										 View.INVISIBLE);
		mTvPlanBottomLabel.setText(planLabels != null && !TextUtils.isEmpty(planLabels.getBottomLine()) ?
								   planLabels.getBottomLine() :
								   null);
	}

}
