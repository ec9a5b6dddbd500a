/*
 * Sets SignUpActivity's mIvClose from the source view by id, throwing if it is missing or not an
 * ImageView. unbind clears it and the stored activity, and a second unbind throws.
 */
package rennoria.android.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import rennoria.android.R;

public class SignUpActivity_ViewBinding implements Unbinder {
    private SignUpActivity target;

    public SignUpActivity_ViewBinding(SignUpActivity target, View source) {
        this.target = target;

        target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close_sign_up, "field 'mIvClose'", ImageView.class);
    }

    @Override
    public void unbind() {
        SignUpActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvClose = null;
    }
}
