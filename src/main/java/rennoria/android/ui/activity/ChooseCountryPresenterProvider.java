/*
 * Binds one CountryListPresenter into ChooseCountryActivity for the MVP library.
 * getPresenterFields returns a single binding: its providePresenter builds the presenter with the
 * no-argument constructor and ignores the activity, and its bind stores the presenter in the
 * activity's presenter field.
 */
package rennoria.android.ui.activity;

import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

import rennoria.android.mvp.presenter.CountryListPresenter;

public class ChooseCountryPresenterProvider extends PresenterBinder<ChooseCountryActivity> {
    public class ChooseCountryPresenterBinding extends PresenterField<ChooseCountryActivity> {
        public ChooseCountryPresenterBinding() {
            super("mChooseCountryPresenter", PresenterType.LOCAL, null, CountryListPresenter.class);
        }

        @Override public void bind(final ChooseCountryActivity target,
                                final MvpPresenter presenter) {
            // Writes the activity field directly, so presenter must be visible to this package.
            // The cast holds because providePresenter only ever returns a CountryListPresenter.
            target.presenter = (CountryListPresenter) presenter;
        }

        @Override public MvpPresenter<?> providePresenter(
                final ChooseCountryActivity target) {
            return new CountryListPresenter();
        }
    }

    @Override public List<PresenterField<ChooseCountryActivity>> getPresenterFields() {
        final List<PresenterField<ChooseCountryActivity>> r = new ArrayList<PresenterField<ChooseCountryActivity>>(
                1);
        r.add(new ChooseCountryPresenterBinding());
        return r;
    }
}
