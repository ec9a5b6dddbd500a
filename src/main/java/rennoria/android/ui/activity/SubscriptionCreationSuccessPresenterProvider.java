package rennoria.android.ui.activity;

import com.a.a.a.a_2;
import com.a.a.a.b;
import com.a.a.g;
import com.a.a.j;

import java.util.ArrayList;
import java.util.List;

import rennoria.android.mvp.presenter.VerifyEmailPresenter;

/**
 * Supplies one binding that fills SubscriptionCreationSuccessActivity.presenter with a
 * VerifyEmailPresenter.
 */
public class SubscriptionCreationSuccessPresenterProvider
        extends j<SubscriptionCreationSuccessActivity> {
    public class SubscriptionCreationSuccessPresenterBinding
            extends a_2<SubscriptionCreationSuccessActivity> {
        public SubscriptionCreationSuccessPresenterBinding() {
            super("mPresenter", b.LOCAL, null,
                  VerifyEmailPresenter.class);
        }

        /**
         * Throws ClassCastException unless the object given is a VerifyEmailPresenter.
         */
        @Override public void a(final SubscriptionCreationSuccessActivity target,
                                final g presenter) {
            target.presenter = (VerifyEmailPresenter) presenter;
        }

        /**
         * Delegates creation to the activity's createPresenter rather than constructing it here.
         */
        @Override public g<?> b(
                final SubscriptionCreationSuccessActivity target) {
            return target.createPresenter();
        }
    }

    @Override public List<a_2<SubscriptionCreationSuccessActivity>> a() {
        // Initial capacity 1 fits the single binding added.
        final List<a_2<SubscriptionCreationSuccessActivity>> r = new ArrayList<a_2<SubscriptionCreationSuccessActivity>>(
                1);
        r.add(new SubscriptionCreationSuccessPresenterBinding());
        return r;
    }
}
