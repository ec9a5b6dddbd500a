/*
 * Binds a WalkthroughPresenter into WalkthroughActivity for the MVP library. A single binding gets
 * the presenter from the activity's createPresenter, and bind casts it to WalkthroughPresenter and
 * assigns it to the activity's presenter field.
 */
package rennoria.android.ui.activity;

import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

import rennoria.android.mvp.presenter.WalkthroughPresenter;

public class WalkthroughPresenterProvider extends PresenterBinder<WalkthroughActivity> {
    public class WalkthroughPresenterBinding
            extends PresenterField<WalkthroughActivity> {
        public WalkthroughPresenterBinding() {
            super("mWalkthroughPresenter", PresenterType.LOCAL, null,
                  WalkthroughPresenter.class);
        }

        @Override public void bind(final WalkthroughActivity target,
                                final MvpPresenter presenter) {
            // Throws ClassCastException unless createPresenter returned a WalkthroughPresenter.
            // The field is written directly, so it must be visible to this package.
            target.presenter = (WalkthroughPresenter) presenter;
        }

        @Override public MvpPresenter<?> providePresenter(
                final WalkthroughActivity target) {
            return target.createPresenter();
        }
    }

    @Override public List<PresenterField<WalkthroughActivity>> getPresenterFields() {
        // Capacity 1 fits the one binding, and a new list comes back on every call.
        final List<PresenterField<WalkthroughActivity>> r = new ArrayList<PresenterField<WalkthroughActivity>>(
                1);
        r.add(new WalkthroughPresenterBinding());
        return r;
    }
}
