package rennoria.android.ui.dialog;

import com.a.a.a.a_2;
import com.a.a.a.b;
import com.a.a.g;
import com.a.a.j;

import java.util.ArrayList;
import java.util.List;

import rennoria.android.mvp.presenter.LoadingPresenter;

/**
 * Supplies exactly one presenter binding for ProgressDialogFragment.
 */
public class ProgressDialogPresenterInjector extends j<ProgressDialogFragment> {

    @Override
    public List<a_2<ProgressDialogFragment>> a() {
        List<a_2<ProgressDialogFragment>> presenterBindings = new ArrayList<>(1);
        presenterBindings.add(new ProgressDialogPresenterBinding());
        return presenterBindings;
    }

    public class ProgressDialogPresenterBinding extends a_2<ProgressDialogFragment> {
        public ProgressDialogPresenterBinding() {
            super("mProgressDialogPresenter", b.LOCAL, null, LoadingPresenter.class);
        }

        /**
         * Stores the presenter in progressDialogPresenter. The cast fails for any other presenter
         * type.
         */
        @Override
        public void a(Object target, g presenter) {
            ((ProgressDialogFragment) target).progressDialogPresenter = (LoadingPresenter) presenter;
        }

        /**
         * Builds a new LoadingPresenter on each call, taking nothing from the fragment.
         */
        @Override
        public g<?> b(ProgressDialogFragment target) {
            return new LoadingPresenter();
        }
    }
}
