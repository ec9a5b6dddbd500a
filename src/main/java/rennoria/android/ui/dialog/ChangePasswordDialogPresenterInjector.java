/*
 * Connects PasswordChangePresenter to ChangePasswordDialogFragment for the MVP library.
 * getPresenterFields returns a single field descriptor. Its providePresenter builds a new
 * presenter, and its bind stores that presenter in the fragment's presenter field.
 */
package rennoria.android.ui.dialog;

import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

import rennoria.android.mvp.presenter.PasswordChangePresenter;

public class ChangePasswordDialogPresenterInjector extends PresenterBinder<ChangePasswordDialogFragment> {

    @Override
    public List<PresenterField<ChangePasswordDialogFragment>> getPresenterFields() {
        List<PresenterField<ChangePasswordDialogFragment>> presenterBindings = new ArrayList<>(1);
        presenterBindings.add(new ChangePasswordPresenterBinding());
        return presenterBindings;
    }

    public class ChangePasswordPresenterBinding extends PresenterField<ChangePasswordDialogFragment> {
        public ChangePasswordPresenterBinding() {
            // Declares a LOCAL presenter with a null tag, and gives the presenter class that
            // providePresenter returns.
            super("mPresenter", PresenterType.LOCAL, null, PasswordChangePresenter.class);
        }

        @Override
        public void bind(ChangePasswordDialogFragment target, MvpPresenter presenter) {
            // Writes the package-private field directly, which only works because this class
            // shares the fragment's package.
            target.presenter = (PasswordChangePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ChangePasswordDialogFragment target) {
            // A fresh presenter with no arguments; nothing from the fragment is used to build it.
            return new PasswordChangePresenter();
        }
    }
}
