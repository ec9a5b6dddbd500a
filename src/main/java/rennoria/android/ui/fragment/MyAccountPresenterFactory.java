/*
 * Registers the one presenter of MyAccountFragment with Moxy. The presenter is a fresh
 * PlanDetailPresenter, and bind writes it into the fragment's presenter field.
 */
package rennoria.android.ui.fragment;

import java.util.ArrayList;
import java.util.List;

import rennoria.android.mvp.presenter.PlanDetailPresenter;

public class MyAccountPresenterFactory extends com.arellomobile.mvp.PresenterBinder<MyAccountFragment> {
    @Override
    public List<com.arellomobile.mvp.presenter.PresenterField<MyAccountFragment>> getPresenterFields() {
        List<com.arellomobile.mvp.presenter.PresenterField<MyAccountFragment>> presenterFields = new ArrayList<>(1);
        presenterFields.add(new MyAccountPresenterField());
        return presenterFields;
    }

    public class MyAccountPresenterField extends com.arellomobile.mvp.presenter.PresenterField<MyAccountFragment> {

        public MyAccountPresenterField() {
            // The tag string given here differs from the ones the other binders pass, but only the
            // library reads it. LOCAL scope and a null id keep the presenter per view.
            super("mMyAccountPresenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, PlanDetailPresenter.class);
        }

        @Override
        public void bind(MyAccountFragment target, com.arellomobile.mvp.MvpPresenter presenter) {
            // The cast matches the PlanDetailPresenter class declared above.
            target.presenter = (PlanDetailPresenter) presenter;
        }

        @Override
        public com.arellomobile.mvp.MvpPresenter<?> providePresenter(MyAccountFragment target) {
            // Unlike several sibling binders, this ignores the target and builds a new presenter
            // without arguments.
            return new PlanDetailPresenter();
        }
    }
}
