/*
 * Fills AccountEnabledActivity's four view fields from a root view and clears them again on
 * unbind. Each lookup carries its field name, so a view id that is missing or of the wrong type
 * makes ButterKnife fail naming that field.
 */
package rennoria.android.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import rennoria.android.R;

public class AccountEnabledActivity_ViewBinding implements Unbinder {
    private AccountEnabledActivity target;

    public AccountEnabledActivity_ViewBinding(AccountEnabledActivity target, View source) {
        this.target = target;

        target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
        target.mLlDoneContainer = Utils.findRequiredViewAsType(source, R.id.ll_done_container, "field 'mLlDoneContainer'", LinearLayout.class);
        target.mLlWaitContainer = Utils.findRequiredViewAsType(source, R.id.ll_wait_container, "field 'mLlWaitContainer'", LinearLayout.class);
        target.mBtnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'mBtnLogin'", Button.class);
    }

    @Override
    public void unbind() {
        AccountEnabledActivity target = this.target;
        // After the first unbind target is null, so a second call returns here and changes
        // nothing.
        if (target == null) {
            return;
        }
        this.target = null;

        target.mIvClose = null;
        target.mLlDoneContainer = null;
        target.mLlWaitContainer = null;
        target.mBtnLogin = null;
    }

}
