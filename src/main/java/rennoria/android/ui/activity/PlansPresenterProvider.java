/*
 * Binds a PlanChangePresenter into PlansActivity for the MVP library. One binding takes the
 * presenter from the activity's createPresenter, then casts it to PlanChangePresenter and stores
 * it in the activity's presenter field.
 */
package rennoria.android.ui.activity;

import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

import rennoria.android.mvp.presenter.PlanChangePresenter;

public class PlansPresenterProvider extends PresenterBinder<PlansActivity> {
    public class PlansPresenterBinding extends PresenterField<PlansActivity> {
        public PlansPresenterBinding() {
            super("mPresenter", PresenterType.LOCAL, null, PlanChangePresenter.class);
        }

        @Override public void bind(final PlansActivity target,
                                final MvpPresenter presenter) {
            // The activity field is written directly, so it must stay visible to this package.
            // createPresenter must return a PlanChangePresenter, or this cast throws.
            target.presenter = (PlanChangePresenter) presenter;
        }

        @Override public MvpPresenter<?> providePresenter(final PlansActivity target) {
            return target.createPresenter();
        }
    }

    @Override public List<PresenterField<PlansActivity>> getPresenterFields() {
        final List<PresenterField<PlansActivity>> r = new ArrayList<PresenterField<PlansActivity>>(
                1);
        r.add(new PlansPresenterBinding());
        return r;
    }
}
