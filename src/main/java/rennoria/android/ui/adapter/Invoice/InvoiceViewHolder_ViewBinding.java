/*
 * Looks up the invoice row's text view and download button by id into the holder's fields, and
 * nulls them on unbind. A missing or wrongly typed view fails at lookup with the quoted field
 * name. unbind works once and throws IllegalStateException after that.
 */
package rennoria.android.ui.adapter.Invoice;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import rennoria.android.R;

public class InvoiceViewHolder_ViewBinding implements Unbinder
{

	private InvoiceViewHolder target;

	public InvoiceViewHolder_ViewBinding(InvoiceViewHolder target, View source)
	{
		this.target = target;
		target.tvInvoiceInfo = Utils.findRequiredViewAsType(source,
										 R.id.tv_invoice_info,
										 "field 'tvInvoiceInfo'",
										 TextView.class);
		target.btnDownload = Utils.findRequiredViewAsType(source,
									   R.id.btn_invoice_download,
									   "field 'btnDownload'",
									   Button.class);
	}

	@Override
	public void unbind()
	{
		InvoiceViewHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Clearing the target first is what makes a repeated unbind detectable.
		this.target = null;

		target.tvInvoiceInfo = null;
		target.btnDownload = null;
	}

}
