package rennoria.android.ui.activity;

import com.a.a.a.a_2;
import com.a.a.a.b;
import com.a.a.g;
import com.a.a.j;

import java.util.ArrayList;
import java.util.List;

import rennoria.android.mvp.presenter.ProtectionInfoPresenter;

/**
 * Supplies one binding that fills SignUpActivity.presenter with a ProtectionInfoPresenter.
 */
public class SignUpPresenterProvider extends j<SignUpActivity> {
    public class SignUpPresenterBinding
            extends a_2<SignUpActivity> {
        public SignUpPresenterBinding() {
            super("mPresenter", b.LOCAL, null, ProtectionInfoPresenter.class);
        }

        /**
         * Throws ClassCastException unless the object given is a ProtectionInfoPresenter.
         */
        @Override public void a(final SignUpActivity target,
                                final g presenter) {
            target.presenter = (ProtectionInfoPresenter) presenter;
        }

        /**
         * Always returns a new instance and does not use the activity passed in.
         */
        @Override public g<?> b(
                final SignUpActivity target) {
            return new ProtectionInfoPresenter();
        }
    }

    @Override public List<a_2<SignUpActivity>> a() {
        final List<a_2<SignUpActivity>> r = new ArrayList<a_2<SignUpActivity>>(
                1);
        r.add(new SignUpPresenterBinding());
        return r;
    }
}
