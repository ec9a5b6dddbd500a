package rennoria.android.ui.activity;

import com.a.a.a.a_2;
import com.a.a.a.b;
import com.a.a.g;
import com.a.a.j;

import java.util.ArrayList;
import java.util.List;

import rennoria.android.mvp.presenter.LogoutPresenter;

/**
 * Supplies one binding that fills GoPremiumActivity.presenter with a LogoutPresenter.
 */
public class GoPremiumPresenterProvider extends j<GoPremiumActivity> {
    public class GoPremiumPresenterBinding extends a_2<GoPremiumActivity> {
        public GoPremiumPresenterBinding() {
            super("mPresenter", b.LOCAL, null, LogoutPresenter.class);
        }

        /**
         * Throws ClassCastException unless the object given is a LogoutPresenter.
         */
        @Override public void a(final GoPremiumActivity target,
                                final g presenter) {
            target.presenter = (LogoutPresenter) presenter;
        }

        /**
         * Delegates creation to the activity's createPresenter.
         */
        @Override public g<?> b(final GoPremiumActivity target) {
            return target.createPresenter();
        }
    }

    @Override public List<a_2<GoPremiumActivity>> a() {
        final List<a_2<GoPremiumActivity>> r = new ArrayList<a_2<GoPremiumActivity>>(
                1);
        r.add(new GoPremiumPresenterBinding());
        return r;
    }
}
