/*
 * Renders one invoice as a single formatted HTML text line with a download button. Only the button
 * triggers the listener, not the whole row. The listener receives the invoice most recently passed
 * to bind.
 */
package rennoria.android.ui.adapter.Invoice;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.math.BigDecimal;

import org.joda.time.DateTime;

import rennoria.android.R;
import rennoria.android.mvp.model.plan.Invoice;
import rennoria.android.utils.AppUtil;

public class InvoiceViewHolder extends RecyclerView.ViewHolder
{

	@BindView(R.id.tv_invoice_info) TextView tvInvoiceInfo;
	@BindView(R.id.btn_invoice_download) Button   btnDownload;

	private Invoice invoice;

	InvoiceViewHolder(View itemView, OnInvoiceClickListener listener)
	{
		super(itemView);
		ButterKnife.bind(this,
					  itemView);
		setClickListener(listener);
	}

	private void setClickListener(OnInvoiceClickListener listener)
	{
		btnDownload.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				// Taps on rows with no adapter position, such as rows being removed, are ignored.
				int position = getAdapterPosition();
				if (position == RecyclerView.NO_POSITION) return;
				listener.onItemClick(position,
									 invoice);
			}
		});
	}

	void bind(Invoice invoice)
	{
		this.invoice = invoice;
		// The string resource's three placeholders are filled with the invoice date formatted as
		// year-month, the description passed through AppUtil.translateDescription, and the amount
		// divided by 100 to two decimals. For example, 12345 shows as 123.45. The text is then
		// parsed as HTML, so the resource may carry markup.
		tvInvoiceInfo.setText(
				Html.fromHtml(
						String.format(
								itemView.getContext().getString(R.string.text_tv_invoice_info),
								AppUtil.formatDate(new DateTime(this.invoice.getDate()).toDate(),
												   "yyyy-MM"),
								AppUtil.translateDescription(this.invoice.getDescription()),
								new BigDecimal(this.invoice.getAmount()).divide(new BigDecimal(100))
																		.setScale(2,
																				  BigDecimal.ROUND_HALF_EVEN)
																		.toPlainString())));
	}

}
