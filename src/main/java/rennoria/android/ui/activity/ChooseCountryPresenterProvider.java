package rennoria.android.ui.activity;

import com.a.a.a.a_2;
import com.a.a.a.b;
import com.a.a.g;
import com.a.a.j;

import java.util.ArrayList;
import java.util.List;

import rennoria.android.mvp.presenter.CountryListPresenter;

/**
 * Supplies one binding that fills ChooseCountryActivity.presenter with a CountryListPresenter.
 */
public class ChooseCountryPresenterProvider extends j<ChooseCountryActivity> {
    public class ChooseCountryPresenterBinding extends a_2<ChooseCountryActivity> {
        public ChooseCountryPresenterBinding() {
            super("mChooseCountryPresenter", b.LOCAL, null, CountryListPresenter.class);
        }

        /**
         * Throws ClassCastException unless the object given is a CountryListPresenter.
         */
        @Override public void a(final ChooseCountryActivity target,
                                final g presenter) {
            target.presenter = (CountryListPresenter) presenter;
        }

        /**
         * Always builds a new instance without consulting the activity passed in.
         */
        @Override public g<?> b(
                final ChooseCountryActivity target) {
            return new CountryListPresenter();
        }
    }

    @Override public List<a_2<ChooseCountryActivity>> a() {
        // Initial capacity 1 fits the single binding added.
        final List<a_2<ChooseCountryActivity>> r = new ArrayList<a_2<ChooseCountryActivity>>(
                1);
        r.add(new ChooseCountryPresenterBinding());
        return r;
    }
}
