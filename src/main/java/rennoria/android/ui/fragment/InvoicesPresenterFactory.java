package rennoria.android.ui.fragment;

import java.util.ArrayList;
import java.util.List;

import rennoria.android.mvp.presenter.InvoicesPresenter;

/**
 * Supplies exactly one presenter field for InvoicesFragment, in a new single-element list on each
 * call.
 */
public class InvoicesPresenterFactory extends com.a.a.j<InvoicesFragment> {
    @Override
    public List<com.a.a.a.a_2<InvoicesFragment>> a() {
        List<com.a.a.a.a_2<InvoicesFragment>> presenterFields = new ArrayList<>(1);
        presenterFields.add(new InvoicesPresenterField());
        return presenterFields;
    }

    public class InvoicesPresenterField extends com.a.a.a.a_2<InvoicesFragment> {

        public InvoicesPresenterField() {
            super("mPresenter", com.a.a.a.b.LOCAL, null, InvoicesPresenter.class);
        }

        @Override
        public void a(InvoicesFragment target, com.a.a.g presenter) {
            // The presenter must be an InvoicesPresenter, or this cast throws ClassCastException.
            target.presenter = (InvoicesPresenter) presenter;
        }

        @Override
        public com.a.a.g<?> b(InvoicesFragment target) {
            // Creation is left to the fragment, which can feed the presenter its own state.
            return target.createPresenter();
        }
    }
}
