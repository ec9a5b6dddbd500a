/*
 * Binds a ProfileEditPresenter into SubscriptionAddressActivity for the MVP library. A single
 * binding asks the activity's createPresenter for the instance, and bind casts it and assigns it
 * to the activity's presenter field.
 */
package rennoria.android.ui.activity;

import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

import rennoria.android.mvp.presenter.ProfileEditPresenter;

public class SubscriptionAddressPresenterProvider
        extends PresenterBinder<SubscriptionAddressActivity> {
    public class SubscriptionAddressPresenterBinding
            extends PresenterField<SubscriptionAddressActivity> {
        public SubscriptionAddressPresenterBinding() {
            super("mPresenter", PresenterType.LOCAL, null, ProfileEditPresenter.class);
        }

        @Override public void bind(final SubscriptionAddressActivity target,
                                final MvpPresenter presenter) {
            // Throws ClassCastException unless createPresenter returned a ProfileEditPresenter.
            // The field must also be visible within this package.
            target.presenter = (ProfileEditPresenter) presenter;
        }

        @Override public MvpPresenter<?> providePresenter(
                final SubscriptionAddressActivity target) {
            return target.createPresenter();
        }
    }

    @Override public List<PresenterField<SubscriptionAddressActivity>> getPresenterFields() {
        // Capacity 1 matches the one binding, and each call builds a fresh list.
        final List<PresenterField<SubscriptionAddressActivity>> r = new ArrayList<PresenterField<SubscriptionAddressActivity>>(
                1);
        r.add(new SubscriptionAddressPresenterBinding());
        return r;
    }
}
