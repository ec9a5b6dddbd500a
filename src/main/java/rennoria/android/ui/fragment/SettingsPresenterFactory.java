package rennoria.android.ui.fragment;

import java.util.ArrayList;
import java.util.List;

import rennoria.android.mvp.presenter.AutoConnectPresenter;

/**
 * Supplies exactly one presenter field for SettingsFragment, in a new single-element list on each
 * call.
 */
public class SettingsPresenterFactory extends com.a.a.j<SettingsFragment> {
    @Override
    public List<com.a.a.a.a_2<SettingsFragment>> a() {
        List<com.a.a.a.a_2<SettingsFragment>> presenterFields = new ArrayList<>(1);
        presenterFields.add(new SettingsPresenterField());
        return presenterFields;
    }

    public class SettingsPresenterField extends com.a.a.a.a_2<SettingsFragment> {

        public SettingsPresenterField() {
            super("mSettingsPresenter", com.a.a.a.b.LOCAL, null, AutoConnectPresenter.class);
        }

        @Override
        public void a(SettingsFragment target, com.a.a.g presenter) {
            // Fills SettingsFragment.presenter, which every click handler there uses.
            target.presenter = (AutoConnectPresenter) presenter;
        }

        @Override
        public com.a.a.g<?> b(SettingsFragment target) {
            // A fresh presenter with no constructor input taken from the fragment.
            return new AutoConnectPresenter();
        }
    }
}
