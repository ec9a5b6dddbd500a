/*
 * Looks up the four views of InfoPopupDialogFragment inside a source view, stores them in the
 * fragment's fields, and clears those fields again on unbind. Each lookup uses ButterKnife's
 * required-view helper, so a view that is missing or of the wrong type makes binding fail, and the
 * quoted field name appears in the error. unbind may be called only once for each binding.
 */
package rennoria.android.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import rennoria.android.R;

public class InfoPopupDialogFragment_ViewBinding implements Unbinder {
    /**
     * Held only between construction and unbind; null marks a binding that has already been
     * cleared.
     */
    private InfoPopupDialogFragment target;

    public InfoPopupDialogFragment_ViewBinding(InfoPopupDialogFragment target, View source) {
        this.target = target;

        target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_info_popup_close, "field 'mIvClose'", ImageView.class);
        target.mIvTitle = Utils.findRequiredViewAsType(source, R.id.iv_info_popup_title, "field 'mIvTitle'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_info_popup_title, "field 'mTvTitle'", TextView.class);
        target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.tv_info_popup_message, "field 'mTvMessage'", TextView.class);
    }

    @Override
    public void unbind() {
        InfoPopupDialogFragment target = this.target;
        // A null target means unbind has already run, so a repeated call is rejected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to the views.
        target.mIvClose = null;
        target.mIvTitle = null;
        target.mTvTitle = null;
        target.mTvMessage = null;
    }
}
