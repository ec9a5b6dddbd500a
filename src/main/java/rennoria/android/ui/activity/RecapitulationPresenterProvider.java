/*
 * Binds two presenters into RecapitulationActivity for the MVP library. A PaymentConfirmPresenter
 * comes from the activity's createPresenter and is stored in presenter; a PaymentMethodPresenter
 * is built directly and stored in paymentPresenter. getPresenterFields hands both bindings over in
 * that order, and each binding pairs a providePresenter step with a bind step that casts and
 * assigns.
 */
package rennoria.android.ui.activity;

import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

import rennoria.android.mvp.presenter.PaymentConfirmPresenter;
import rennoria.android.mvp.presenter.PaymentMethodPresenter;

public class RecapitulationPresenterProvider extends PresenterBinder<RecapitulationActivity> {
    public class RecapitulationPresenterBinding
            extends PresenterField<RecapitulationActivity> {
        public RecapitulationPresenterBinding() {
            super("mRecapitulationPresenter", PresenterType.LOCAL, null,
                  PaymentConfirmPresenter.class);
        }

        @Override public void bind(final RecapitulationActivity target,
                                final MvpPresenter presenter) {
            // Throws ClassCastException unless createPresenter returned a PaymentConfirmPresenter.
            target.presenter = (PaymentConfirmPresenter) presenter;
        }

        @Override public MvpPresenter<?> providePresenter(
                final RecapitulationActivity target) {
            return target.createPresenter();
        }
    }
    public class BrainTreePaymentPresenterBinding
            extends PresenterField<RecapitulationActivity> {
        public BrainTreePaymentPresenterBinding() {
            super("mBrainTreePaymentPresenter", PresenterType.LOCAL, null,
                  PaymentMethodPresenter.class);
        }

        @Override public void bind(final RecapitulationActivity target,
                                final MvpPresenter presenter) {
            target.paymentPresenter = (PaymentMethodPresenter) presenter;
        }

        @Override public MvpPresenter<?> providePresenter(
                final RecapitulationActivity target) {
            // Built with its no-argument constructor and independent of the target, so the cast in
            // bind above always holds.
            return new PaymentMethodPresenter();
        }
    }

    @Override public List<PresenterField<RecapitulationActivity>> getPresenterFields() {
        // Capacity 2 matches the two adds, with the confirmation binding first and the payment
        // method binding second. A new list is made on every call.
        final List<PresenterField<RecapitulationActivity>> r = new ArrayList<PresenterField<RecapitulationActivity>>(
                2);
        r.add(new RecapitulationPresenterBinding());
        r.add(new BrainTreePaymentPresenterBinding());
        return r;
    }
}
