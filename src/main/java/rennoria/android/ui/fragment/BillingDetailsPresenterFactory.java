package rennoria.android.ui.fragment;

import java.util.ArrayList;
import java.util.List;

import rennoria.android.mvp.presenter.BillingAddressPresenter;

/**
 * Supplies exactly one presenter field for BillingDetailsFragment, in a new list on each call.
 */
public class BillingDetailsPresenterFactory extends com.a.a.j<BillingDetailsFragment> {
    @Override
    public List<com.a.a.a.a_2<BillingDetailsFragment>> a() {
        List<com.a.a.a.a_2<BillingDetailsFragment>> presenterFields = new ArrayList<>(1);
        presenterFields.add(new BillingDetailsPresenterField());
        return presenterFields;
    }

    public class BillingDetailsPresenterField extends com.a.a.a.a_2<BillingDetailsFragment> {

        public BillingDetailsPresenterField() {
            super("mPresenter", com.a.a.a.b.LOCAL, null, BillingAddressPresenter.class);
        }

        @Override
        public void a(BillingDetailsFragment target, com.a.a.g presenter) {
            // Anything other than a BillingAddressPresenter makes this cast throw
            // ClassCastException.
            target.presenter = (BillingAddressPresenter) presenter;
        }

        @Override
        public com.a.a.g<?> b(BillingDetailsFragment target) {
            // The fragment builds its own presenter, so any constructor input comes from the
            // fragment.
            return target.createPresenter();
        }
    }
}
