package rennoria.android.ui.dialog;

import com.a.a.a.a_2;
import com.a.a.a.b;
import com.a.a.g;
import com.a.a.j;

import java.util.ArrayList;
import java.util.List;

import rennoria.android.mvp.presenter.InfoPopupDialogPresenter;

/**
 * Supplies exactly one presenter binding for InfoPopupDialogFragment.
 */
public class InfoPopupDialogPresenterInjector extends j<InfoPopupDialogFragment> {

    @Override
    public List<a_2<InfoPopupDialogFragment>> a() {
        List<a_2<InfoPopupDialogFragment>> presenterBindings = new ArrayList<>(1);
        presenterBindings.add(new InfoPopupPresenterBinding());
        return presenterBindings;
    }

    public class InfoPopupPresenterBinding extends a_2<InfoPopupDialogFragment> {
        public InfoPopupPresenterBinding() {
            super("mPresenter", b.LOCAL, null, InfoPopupDialogPresenter.class);
        }

        /**
         * Stores the presenter in mPresenter. The cast fails for any other presenter type.
         */
        @Override
        public void a(Object target, g presenter) {
            ((InfoPopupDialogFragment) target).mPresenter = (InfoPopupDialogPresenter) presenter;
        }

        /**
         * The fragment builds its own presenter, so image, title and message come from its
         * arguments at that moment.
         */
        @Override
        public g<?> b(InfoPopupDialogFragment target) {
            return target.createPresenter();
        }
    }
}
