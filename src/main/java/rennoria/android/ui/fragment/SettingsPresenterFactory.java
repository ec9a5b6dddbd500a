/*
 * Gives Moxy the single presenter field of SettingsFragment. providePresenter builds a new
 * AutoConnectPresenter, and bind stores it where the fragment's click and switch handlers use it.
 */
package rennoria.android.ui.fragment;

import java.util.ArrayList;
import java.util.List;

import rennoria.android.mvp.presenter.AutoConnectPresenter;

public class SettingsPresenterFactory extends com.arellomobile.mvp.PresenterBinder<SettingsFragment> {
    @Override
    public List<com.arellomobile.mvp.presenter.PresenterField<SettingsFragment>> getPresenterFields() {
        List<com.arellomobile.mvp.presenter.PresenterField<SettingsFragment>> presenterFields = new ArrayList<>(1);
        presenterFields.add(new SettingsPresenterField());
        return presenterFields;
    }

    public class SettingsPresenterField extends com.arellomobile.mvp.presenter.PresenterField<SettingsFragment> {

        public SettingsPresenterField() {
            // The tag, LOCAL type, null id and AutoConnectPresenter class describe the field to
            // the library. LOCAL keeps one presenter per fragment.
            super("mSettingsPresenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, AutoConnectPresenter.class);
        }

        @Override
        public void bind(SettingsFragment target, com.arellomobile.mvp.MvpPresenter presenter) {
            // Until this runs, the fragment's presenter field is null.
            target.presenter = (AutoConnectPresenter) presenter;
        }

        @Override
        public com.arellomobile.mvp.MvpPresenter<?> providePresenter(SettingsFragment target) {
            // Built without arguments. The target is not consulted.
            return new AutoConnectPresenter();
        }
    }
}
