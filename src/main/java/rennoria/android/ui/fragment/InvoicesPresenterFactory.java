/*
 * Links InvoicesFragment to Moxy. The library takes the one descriptor listed here, asks it for a
 * presenter, and then calls bind to write that presenter into the fragment.
 */
package rennoria.android.ui.fragment;

import java.util.ArrayList;
import java.util.List;

import rennoria.android.mvp.presenter.InvoicesPresenter;

public class InvoicesPresenterFactory extends com.arellomobile.mvp.PresenterBinder<InvoicesFragment> {
    @Override
    public List<com.arellomobile.mvp.presenter.PresenterField<InvoicesFragment>> getPresenterFields() {
        List<com.arellomobile.mvp.presenter.PresenterField<InvoicesFragment>> presenterFields = new ArrayList<>(1);
        presenterFields.add(new InvoicesPresenterField());
        return presenterFields;
    }

    public class InvoicesPresenterField extends com.arellomobile.mvp.presenter.PresenterField<InvoicesFragment> {

        public InvoicesPresenterField() {
            // LOCAL type and a null id scope the presenter to this view. InvoicesPresenter is the
            // class the bound object must have.
            super("mPresenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, InvoicesPresenter.class);
        }

        @Override
        public void bind(InvoicesFragment target, com.arellomobile.mvp.MvpPresenter presenter) {
            // The cast is valid because the declared class above is InvoicesPresenter.
            target.presenter = (InvoicesPresenter) presenter;
        }

        @Override
        public com.arellomobile.mvp.MvpPresenter<?> providePresenter(InvoicesFragment target) {
            // Delegates to the fragment, so the fragment decides how its presenter is built.
            return target.createPresenter();
        }
    }
}
