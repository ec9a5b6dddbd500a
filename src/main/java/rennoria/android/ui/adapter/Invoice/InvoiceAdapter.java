/*
 * Lists invoices in a RecyclerView, one row per Invoice, and hands download-button taps to the
 * listener passed in. It works on the caller's list directly. updateInvoices either replaces the
 * list's contents for the first page or appends a later page and reports only the inserted range.
 */
package rennoria.android.ui.adapter.Invoice;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import rennoria.android.R;
import rennoria.android.mvp.model.plan.Invoice;

public class InvoiceAdapter extends RecyclerView.Adapter
{

	/**
	 * Shared with the caller and changed in place, so it must be mutable.
	 */
	private final List<Invoice>   invoices;
	private final OnInvoiceClickListener listener;

	public InvoiceAdapter(List<Invoice> invoices, OnInvoiceClickListener listener)
	{
		this.invoices = invoices;
		this.listener = listener;
	}

	@Override
	public int getItemCount()
	{
		return invoices.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_invoice,
																		 parent,
																		 false);
		return new InvoiceViewHolder(itemView,
									 listener);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		InvoiceViewHolder invoiceViewHolder = ((InvoiceViewHolder) holder);
		Invoice           invoice           = invoices.get(position);
		invoiceViewHolder.bind(invoice);
	}

	public void updateInvoices(boolean isFirstPage, List<Invoice> newInvoices)
	{
		if (isFirstPage)
		{
			invoices.clear();
			invoices.addAll(newInvoices);
			notifyDataSetChanged();
		}
		else
		{
			// The size is taken before appending. With 15 invoices and 5 new ones, rows 15 to 19
			// are reported as inserted.
			int startPosition = invoices.size();
			invoices.addAll(newInvoices);
			notifyItemRangeInserted(startPosition,
									newInvoices.size());
		}
	}

}
