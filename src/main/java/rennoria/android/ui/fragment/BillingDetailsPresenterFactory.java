/*
 * Connects BillingDetailsFragment to Moxy's presenter machinery. The library reads the single
 * field descriptor returned here, gets a presenter from providePresenter and passes it to bind,
 * which stores it in the fragment's presenter field.
 */
package rennoria.android.ui.fragment;

import java.util.ArrayList;
import java.util.List;

import rennoria.android.mvp.presenter.BillingAddressPresenter;

public class BillingDetailsPresenterFactory extends com.arellomobile.mvp.PresenterBinder<BillingDetailsFragment> {
    @Override
    public List<com.arellomobile.mvp.presenter.PresenterField<BillingDetailsFragment>> getPresenterFields() {
        List<com.arellomobile.mvp.presenter.PresenterField<BillingDetailsFragment>> presenterFields = new ArrayList<>(1);
        presenterFields.add(new BillingDetailsPresenterField());
        return presenterFields;
    }

    public class BillingDetailsPresenterField extends com.arellomobile.mvp.presenter.PresenterField<BillingDetailsFragment> {

        public BillingDetailsPresenterField() {
            // LOCAL type with a null id ties the presenter to this fragment rather than sharing it
            // by id. The class argument declares what type the library will hold.
            super("mPresenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, BillingAddressPresenter.class);
        }

        @Override
        public void bind(BillingDetailsFragment target, com.arellomobile.mvp.MvpPresenter presenter) {
            // The cast matches the class declared in the constructor.
            target.presenter = (BillingAddressPresenter) presenter;
        }

        @Override
        public com.arellomobile.mvp.MvpPresenter<?> providePresenter(BillingDetailsFragment target) {
            // Creation goes through the fragment's own createPresenter rather than a plain
            // constructor call.
            return target.createPresenter();
        }
    }
}
