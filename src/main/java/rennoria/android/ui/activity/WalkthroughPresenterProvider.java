package rennoria.android.ui.activity;

import com.a.a.a.a_2;
import com.a.a.a.b;
import com.a.a.g;
import com.a.a.j;

import java.util.ArrayList;
import java.util.List;

import rennoria.android.mvp.presenter.WalkthroughPresenter;

/**
 * Supplies one binding that fills WalkthroughActivity.presenter with a WalkthroughPresenter.
 */
public class WalkthroughPresenterProvider extends j<WalkthroughActivity> {
    public class WalkthroughPresenterBinding
            extends a_2<WalkthroughActivity> {
        public WalkthroughPresenterBinding() {
            super("mWalkthroughPresenter", b.LOCAL, null,
                  WalkthroughPresenter.class);
        }

        /**
         * Throws ClassCastException unless the object given is a WalkthroughPresenter.
         */
        @Override public void a(final WalkthroughActivity target,
                                final g presenter) {
            target.presenter = (WalkthroughPresenter) presenter;
        }

        /**
         * Delegates creation to the activity's createPresenter, so the activity controls how the
         * presenter is built.
         */
        @Override public g<?> b(
                final WalkthroughActivity target) {
            return target.createPresenter();
        }
    }

    @Override public List<a_2<WalkthroughActivity>> a() {
        final List<a_2<WalkthroughActivity>> r = new ArrayList<a_2<WalkthroughActivity>>(
                1);
        r.add(new WalkthroughPresenterBinding());
        return r;
    }
}
