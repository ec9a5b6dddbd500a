package rennoria.android.ui.activity;

import com.a.a.a.a_2;
import com.a.a.a.b;
import com.a.a.g;
import com.a.a.j;

import java.util.ArrayList;
import java.util.List;

import rennoria.android.mvp.presenter.PlanChangePresenter;

/**
 * Supplies one binding that fills PlansActivity.presenter with a PlanChangePresenter.
 */
public class PlansPresenterProvider extends j<PlansActivity> {
    public class PlansPresenterBinding extends a_2<PlansActivity> {
        public PlansPresenterBinding() {
            super("mPresenter", b.LOCAL, null, PlanChangePresenter.class);
        }

        /**
         * Throws ClassCastException unless the object given is a PlanChangePresenter.
         */
        @Override public void a(final PlansActivity target,
                                final g presenter) {
            target.presenter = (PlanChangePresenter) presenter;
        }

        /**
         * Delegates creation to the activity's createPresenter instead of calling a constructor
         * here.
         */
        @Override public g<?> b(final PlansActivity target) {
            return target.createPresenter();
        }
    }

    @Override public List<a_2<PlansActivity>> a() {
        final List<a_2<PlansActivity>> r = new ArrayList<a_2<PlansActivity>>(
                1);
        r.add(new PlansPresenterBinding());
        return r;
    }
}
