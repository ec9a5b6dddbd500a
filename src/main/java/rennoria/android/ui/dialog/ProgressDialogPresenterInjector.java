/*
 * Registers LoadingPresenter with the MVP library for ProgressDialogFragment. The single field
 * descriptor builds a new LoadingPresenter with no arguments and binds it into the fragment's
 * progressDialogPresenter field. That field must be accessible from this package for the direct
 * assignment to compile.
 */
package rennoria.android.ui.dialog;

import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

import rennoria.android.mvp.presenter.LoadingPresenter;

public class ProgressDialogPresenterInjector extends PresenterBinder<ProgressDialogFragment> {

    @Override
    public List<PresenterField<ProgressDialogFragment>> getPresenterFields() {
        List<PresenterField<ProgressDialogFragment>> presenterBindings = new ArrayList<>(1);
        presenterBindings.add(new ProgressDialogPresenterBinding());
        return presenterBindings;
    }

    public class ProgressDialogPresenterBinding extends PresenterField<ProgressDialogFragment> {
        public ProgressDialogPresenterBinding() {
            // Declares a LOCAL presenter with a null tag, of the LoadingPresenter class that
            // providePresenter builds.
            super("mProgressDialogPresenter", PresenterType.LOCAL, null, LoadingPresenter.class);
        }

        @Override
        public void bind(ProgressDialogFragment target, MvpPresenter presenter) {
            // The cast matches the presenter class given in the constructor.
            target.progressDialogPresenter = (LoadingPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ProgressDialogFragment target) {
            // A fresh presenter each time; no state is read from the fragment.
            return new LoadingPresenter();
        }
    }
}
