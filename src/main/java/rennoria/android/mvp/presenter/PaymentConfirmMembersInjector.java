/*
 * Writes a RennoriaModel taken from the provider into a PaymentConfirmPresenter's store field,
 * which the presenter needs when it saves the paid subscription.
 */
package rennoria.android.mvp.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import rennoria.android.mvp.model.RennoriaModel;

public final class PaymentConfirmMembersInjector
        implements MembersInjector {

    private Provider<RennoriaModel> store;

    public PaymentConfirmMembersInjector(Provider<RennoriaModel> store) {
        this.store = store;
    }

    @Override
    public void injectMembers( Object instance) {
        inject((PaymentConfirmPresenter) instance);
    }

    public void inject(PaymentConfirmPresenter target) {
        // Calls store.get() once per injection, so whether presenters share one model depends on
        // how the provider is bound.
        injectStore(target, store.get());
    }
    public static void injectStore(PaymentConfirmPresenter target, RennoriaModel store) {
        target.store = store;
    }

}
