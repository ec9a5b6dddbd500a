/*
 * Supplies Moxy with TipsFragment's presenter field. The presenter comes from the fragment's
 * createPresenter, so each page's arguments decide its icon and text values.
 */
package rennoria.android.ui.fragment;

import java.util.ArrayList;
import java.util.List;

import rennoria.android.mvp.presenter.ScrollPresenter;

public class TipsPresenterFactory extends com.arellomobile.mvp.PresenterBinder<TipsFragment> {
    @Override
    public List<com.arellomobile.mvp.presenter.PresenterField<TipsFragment>> getPresenterFields() {
        List<com.arellomobile.mvp.presenter.PresenterField<TipsFragment>> presenterFields = new ArrayList<>(1);
        presenterFields.add(new TipsPresenterField());
        return presenterFields;
    }

    public class TipsPresenterField extends com.arellomobile.mvp.presenter.PresenterField<TipsFragment> {

        public TipsPresenterField() {
            // LOCAL type and a null id keep one ScrollPresenter per tip page.
            super("mPresenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, ScrollPresenter.class);
        }

        @Override
        public void bind(TipsFragment target, com.arellomobile.mvp.MvpPresenter presenter) {
            // The cast matches the ScrollPresenter class declared above.
            target.presenter = (ScrollPresenter) presenter;
        }

        @Override
        public com.arellomobile.mvp.MvpPresenter<?> providePresenter(TipsFragment target) {
            // Delegating to the target lets the presenter see this page's argument bundle.
            return target.createPresenter();
        }
    }
}
