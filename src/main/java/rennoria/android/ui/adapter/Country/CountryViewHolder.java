/*
 * Holds one country row. The constructor binds the icon and name views and installs a single click
 * handler. bind then swaps in the country for the current position, so the handler reports
 * whichever country was bound last.
 */
package rennoria.android.ui.adapter.Country;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import rennoria.android.R;
import rennoria.android.mvp.model.api.dto.NamedItem;
import rennoria.android.utils.AppUtil;

public class CountryViewHolder extends RecyclerView.ViewHolder
{

	@BindView(R.id.iv_country_icon) ImageView ivCountryIcon;
	@BindView(R.id.tv_country_name) TextView  tvCountryName;

	/**
	 * Set by bind and read by the click handler at tap time, so a recycled holder reports its
	 * current country.
	 */
	private NamedItem country;

	CountryViewHolder(View itemView, OnCountryClickListener listener)
	{
		super(itemView);
		ButterKnife.bind(this,
					  itemView);
		setClickListener(listener);
	}

	private void setClickListener(OnCountryClickListener listener)
	{
		itemView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				// A tap can arrive while the row is being removed or before layout gives it an
				// adapter position. Such taps are dropped, so the listener never gets NO_POSITION.
				int position = getAdapterPosition();
				if (position == RecyclerView.NO_POSITION) return;
				listener.onItemClick(position,
									 country);
			}
		});
	}

	void bind(NamedItem country)
	{
		this.country = country;
		tvCountryName.setText(this.country.getName());
		// The icon resource is chosen from the country's id through AppUtil.getFlagResId.
		ivCountryIcon.setImageResource(AppUtil.getFlagResId(this.country.getId()));
	}

}
