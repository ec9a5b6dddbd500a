package rennoria.android.ui.dialog;

import com.a.a.a.a_2;
import com.a.a.a.b;
import com.a.a.g;
import com.a.a.j;

import java.util.ArrayList;
import java.util.List;

import rennoria.android.mvp.presenter.PasswordChangePresenter;

/**
 * Supplies exactly one presenter binding for ChangePasswordDialogFragment.
 */
public class ChangePasswordDialogPresenterInjector extends j<ChangePasswordDialogFragment> {

    @Override
    public List<a_2<ChangePasswordDialogFragment>> a() {
        List<a_2<ChangePasswordDialogFragment>> presenterBindings = new ArrayList<>(1);
        presenterBindings.add(new ChangePasswordPresenterBinding());
        return presenterBindings;
    }

    public class ChangePasswordPresenterBinding extends a_2<ChangePasswordDialogFragment> {
        public ChangePasswordPresenterBinding() {
            super("mPresenter", b.LOCAL, null, PasswordChangePresenter.class);
        }

        /**
         * Stores the presenter in the fragment's presenter field. The cast fails for any other
         * presenter type.
         */
        @Override
        public void a(Object target, g presenter) {
            ((ChangePasswordDialogFragment) target).presenter = (PasswordChangePresenter) presenter;
        }

        /**
         * Builds a new PasswordChangePresenter on each call, taking nothing from the fragment.
         */
        @Override
        public g<?> b(ChangePasswordDialogFragment target) {
            return new PasswordChangePresenter();
        }
    }
}
