/*
 * Binds a VerifyEmailPresenter into SubscriptionCreationSuccessActivity for the MVP library.
 * getPresenterFields supplies one binding: its providePresenter delegates construction to the
 * activity's createPresenter, and its bind casts the result and stores it in the activity's
 * presenter field.
 */
package rennoria.android.ui.activity;

import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

import rennoria.android.mvp.presenter.VerifyEmailPresenter;

public class SubscriptionCreationSuccessPresenterProvider
        extends PresenterBinder<SubscriptionCreationSuccessActivity> {
    public class SubscriptionCreationSuccessPresenterBinding
            extends PresenterField<SubscriptionCreationSuccessActivity> {
        public SubscriptionCreationSuccessPresenterBinding() {
            super("mPresenter", PresenterType.LOCAL, null,
                  VerifyEmailPresenter.class);
        }

        @Override public void bind(final SubscriptionCreationSuccessActivity target,
                                final MvpPresenter presenter) {
            // Requires createPresenter to return a VerifyEmailPresenter or a subclass; anything
            // else makes this cast throw ClassCastException.
            target.presenter = (VerifyEmailPresenter) presenter;
        }

        @Override public MvpPresenter<?> providePresenter(
                final SubscriptionCreationSuccessActivity target) {
            // Construction is left to the activity rather than done here.
            return target.createPresenter();
        }
    }

    @Override public List<PresenterField<SubscriptionCreationSuccessActivity>> getPresenterFields() {
        final List<PresenterField<SubscriptionCreationSuccessActivity>> r = new ArrayList<PresenterField<SubscriptionCreationSuccessActivity>>(
                1);
        r.add(new SubscriptionCreationSuccessPresenterBinding());
        return r;
    }
}
