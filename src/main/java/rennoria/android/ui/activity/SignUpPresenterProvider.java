/*
 * Binds a ProtectionInfoPresenter into SignUpActivity for the MVP library. The single binding
 * constructs the presenter itself with the no-argument constructor, and bind assigns it to the
 * activity's presenter field.
 */
package rennoria.android.ui.activity;

import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

import rennoria.android.mvp.presenter.ProtectionInfoPresenter;

public class SignUpPresenterProvider extends PresenterBinder<SignUpActivity> {
    public class SignUpPresenterBinding
            extends PresenterField<SignUpActivity> {
        public SignUpPresenterBinding() {
            super("mPresenter", PresenterType.LOCAL, null, ProtectionInfoPresenter.class);
        }

        @Override public void bind(final SignUpActivity target,
                                final MvpPresenter presenter) {
            // Writes the field directly, so presenter must remain visible to this package. The
            // cast holds because providePresenter only returns a ProtectionInfoPresenter.
            target.presenter = (ProtectionInfoPresenter) presenter;
        }

        @Override public MvpPresenter<?> providePresenter(
                final SignUpActivity target) {
            return new ProtectionInfoPresenter();
        }
    }

    @Override public List<PresenterField<SignUpActivity>> getPresenterFields() {
        // Capacity 1 fits the one binding.
        final List<PresenterField<SignUpActivity>> r = new ArrayList<PresenterField<SignUpActivity>>(
                1);
        r.add(new SignUpPresenterBinding());
        return r;
    }
}
