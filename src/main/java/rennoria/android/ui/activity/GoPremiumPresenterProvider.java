/*
 * Binds a LogoutPresenter into GoPremiumActivity for the MVP library. The single binding gets the
 * presenter from the activity's createPresenter and assigns it to the activity's presenter field.
 */
package rennoria.android.ui.activity;

import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

import rennoria.android.mvp.presenter.LogoutPresenter;

public class GoPremiumPresenterProvider extends PresenterBinder<GoPremiumActivity> {
    public class GoPremiumPresenterBinding extends PresenterField<GoPremiumActivity> {
        public GoPremiumPresenterBinding() {
            super("mPresenter", PresenterType.LOCAL, null, LogoutPresenter.class);
        }

        @Override public void bind(final GoPremiumActivity target,
                                final MvpPresenter presenter) {
            // Succeeds only if createPresenter returned a LogoutPresenter; any other type makes
            // this cast throw ClassCastException.
            target.presenter = (LogoutPresenter) presenter;
        }

        @Override public MvpPresenter<?> providePresenter(final GoPremiumActivity target) {
            return target.createPresenter();
        }
    }

    @Override public List<PresenterField<GoPremiumActivity>> getPresenterFields() {
        // A one-element list, sized exactly for the one binding added below.
        final List<PresenterField<GoPremiumActivity>> r = new ArrayList<PresenterField<GoPremiumActivity>>(
                1);
        r.add(new GoPremiumPresenterBinding());
        return r;
    }
}
