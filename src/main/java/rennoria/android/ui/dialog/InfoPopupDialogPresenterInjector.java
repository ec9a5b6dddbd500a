/*
 * Registers InfoPopupDialogPresenter with the MVP library for InfoPopupDialogFragment. The single
 * field descriptor asks the fragment to build the presenter, so the popup's image, title and
 * message arguments reach the presenter's constructor. bind then stores the result in the
 * fragment's mPresenter field.
 */
package rennoria.android.ui.dialog;

import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

import rennoria.android.mvp.presenter.InfoPopupDialogPresenter;

public class InfoPopupDialogPresenterInjector extends PresenterBinder<InfoPopupDialogFragment> {

    @Override
    public List<PresenterField<InfoPopupDialogFragment>> getPresenterFields() {
        List<PresenterField<InfoPopupDialogFragment>> presenterBindings = new ArrayList<>(1);
        presenterBindings.add(new InfoPopupPresenterBinding());
        return presenterBindings;
    }

    public class InfoPopupPresenterBinding extends PresenterField<InfoPopupDialogFragment> {
        public InfoPopupPresenterBinding() {
            // Declares a LOCAL presenter with a null tag, of the class that createPresenter
            // returns.
            super("mPresenter", PresenterType.LOCAL, null, InfoPopupDialogPresenter.class);
        }

        @Override
        public void bind(InfoPopupDialogFragment target, MvpPresenter presenter) {
            // The cast matches the presenter class declared in the constructor.
            target.mPresenter = (InfoPopupDialogPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(InfoPopupDialogFragment target) {
            // Delegates to the fragment because the presenter's constructor needs values taken
            // from the fragment's arguments.
            return target.createPresenter();
        }
    }
}
