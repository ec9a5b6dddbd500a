/*
 * Binds a StartupPresenter into SplashActivity for the MVP library. getPresenterFields returns one
 * binding: its providePresenter builds a new StartupPresenter without using the activity, and its
 * bind stores it in the activity's presenter field.
 */
package rennoria.android.ui.activity;

import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

import rennoria.android.mvp.presenter.StartupPresenter;

public class SplashPresenterProvider extends PresenterBinder<SplashActivity> {
    public class SplashPresenterBinding
            extends PresenterField<SplashActivity> {
        public SplashPresenterBinding() {
            super("mSplashPresenter", PresenterType.LOCAL, null,
                  StartupPresenter.class);
        }

        @Override public void bind(final SplashActivity target,
                                final MvpPresenter presenter) {
            target.presenter = (StartupPresenter) presenter;
        }

        @Override public MvpPresenter<?> providePresenter(
                final SplashActivity target) {
            // The target is unused here, so the presenter gets nothing from the activity when it
            // is built. bind's cast to StartupPresenter always holds.
            return new StartupPresenter();
        }
    }

    @Override public List<PresenterField<SplashActivity>> getPresenterFields() {
        final List<PresenterField<SplashActivity>> r = new ArrayList<PresenterField<SplashActivity>>(
                1);
        r.add(new SplashPresenterBinding());
        return r;
    }
}
