package rennoria.android.ui.activity;

import com.a.a.a.a_2;
import com.a.a.a.b;
import com.a.a.g;
import com.a.a.j;

import java.util.ArrayList;
import java.util.List;

import rennoria.android.mvp.presenter.StartupPresenter;

/**
 * Supplies one binding that fills SplashActivity.presenter with a StartupPresenter.
 */
public class SplashPresenterProvider extends j<SplashActivity> {
    public class SplashPresenterBinding
            extends a_2<SplashActivity> {
        public SplashPresenterBinding() {
            super("mSplashPresenter", b.LOCAL, null,
                  StartupPresenter.class);
        }

        /**
         * Throws ClassCastException unless the object given is a StartupPresenter.
         */
        @Override public void a(final SplashActivity target,
                                final g presenter) {
            target.presenter = (StartupPresenter) presenter;
        }

        /**
         * Always returns a new instance and does not use the activity passed in.
         */
        @Override public g<?> b(
                final SplashActivity target) {
            return new StartupPresenter();
        }
    }

    @Override public List<a_2<SplashActivity>> a() {
        final List<a_2<SplashActivity>> r = new ArrayList<a_2<SplashActivity>>(
                1);
        r.add(new SplashPresenterBinding());
        return r;
    }
}
