/*
 * Callback for a tapped download button, giving the row's adapter position and its invoice.
 */
package rennoria.android.ui.adapter.Invoice;

import rennoria.android.mvp.model.plan.Invoice;

public interface OnInvoiceClickListener
{

	void onItemClick(int position, Invoice invoice);

}
