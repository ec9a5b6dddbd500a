package rennoria.android.ui.activity;

import com.a.a.a.a_2;
import com.a.a.a.b;
import com.a.a.g;
import com.a.a.j;

import java.util.ArrayList;
import java.util.List;

import rennoria.android.mvp.presenter.ProfileEditPresenter;

/**
 * Supplies one binding that fills SubscriptionAddressActivity.presenter with a
 * ProfileEditPresenter.
 */
public class SubscriptionAddressPresenterProvider
        extends j<SubscriptionAddressActivity> {
    public class SubscriptionAddressPresenterBinding
            extends a_2<SubscriptionAddressActivity> {
        public SubscriptionAddressPresenterBinding() {
            super("mPresenter", b.LOCAL, null, ProfileEditPresenter.class);
        }

        /**
         * Throws ClassCastException unless the object given is a ProfileEditPresenter.
         */
        @Override public void a(final SubscriptionAddressActivity target,
                                final g presenter) {
            target.presenter = (ProfileEditPresenter) presenter;
        }

        /**
         * Delegates creation to the activity's createPresenter, so the activity controls how the
         * presenter is built.
         */
        @Override public g<?> b(
                final SubscriptionAddressActivity target) {
            return target.createPresenter();
        }
    }

    @Override public List<a_2<SubscriptionAddressActivity>> a() {
        final List<a_2<SubscriptionAddressActivity>> r = new ArrayList<a_2<SubscriptionAddressActivity>>(
                1);
        r.add(new SubscriptionAddressPresenterBinding());
        return r;
    }
}
