package rennoria.android.ui.activity;

import com.a.a.a.a_2;
import com.a.a.a.b;
import com.a.a.g;
import com.a.a.j;

import java.util.ArrayList;
import java.util.List;

import rennoria.android.mvp.presenter.PaymentConfirmPresenter;
import rennoria.android.mvp.presenter.PaymentMethodPresenter;

/**
 * Supplies two bindings for RecapitulationActivity: one fills presenter, the other fills
 * paymentPresenter.
 */
public class RecapitulationPresenterProvider extends j<RecapitulationActivity> {
    public class RecapitulationPresenterBinding
            extends a_2<RecapitulationActivity> {
        public RecapitulationPresenterBinding() {
            super("mRecapitulationPresenter", b.LOCAL, null,
                  PaymentConfirmPresenter.class);
        }

        /**
         * Throws ClassCastException unless the object given is a PaymentConfirmPresenter.
         */
        @Override public void a(final RecapitulationActivity target,
                                final g presenter) {
            target.presenter = (PaymentConfirmPresenter) presenter;
        }

        /**
         * The confirmation presenter comes from the activity's createPresenter.
         */
        @Override public g<?> b(
                final RecapitulationActivity target) {
            return target.createPresenter();
        }
    }
    public class BrainTreePaymentPresenterBinding
            extends a_2<RecapitulationActivity> {
        public BrainTreePaymentPresenterBinding() {
            super("mBrainTreePaymentPresenter", b.LOCAL, null,
                  PaymentMethodPresenter.class);
        }

        @Override public void a(final RecapitulationActivity target,
                                final g presenter) {
            target.paymentPresenter = (PaymentMethodPresenter) presenter;
        }

        /**
         * The payment presenter is built directly, without consulting the activity.
         */
        @Override public g<?> b(
                final RecapitulationActivity target) {
            return new PaymentMethodPresenter();
        }
    }

    @Override public List<a_2<RecapitulationActivity>> a() {
        // Capacity 2 matches the two adds. The confirmation binding is listed before the payment
        // one.
        final List<a_2<RecapitulationActivity>> r = new ArrayList<a_2<RecapitulationActivity>>(
                2);
        r.add(new RecapitulationPresenterBinding());
        r.add(new BrainTreePaymentPresenterBinding());
        return r;
    }
}
