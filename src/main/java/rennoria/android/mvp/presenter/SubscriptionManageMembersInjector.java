/*
 * Injects the provider's RennoriaModel into a SubscriptionManagePresenter's store field, which
 * supplies the access token and every subscription request the presenter makes.
 */
package rennoria.android.mvp.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import rennoria.android.mvp.model.RennoriaModel;

public final class SubscriptionManageMembersInjector
        implements MembersInjector {

    private Provider<RennoriaModel> store;

    public SubscriptionManageMembersInjector(Provider<RennoriaModel> store) {
        this.store = store;
    }

    @Override
    public void injectMembers( Object instance) {
        // The cast throws ClassCastException unless the instance is a SubscriptionManagePresenter.
        inject((SubscriptionManagePresenter) instance);
    }

    public void inject(SubscriptionManagePresenter target) {
        injectStore(target, store.get());
    }
    public static void injectStore(SubscriptionManagePresenter target, RennoriaModel store) {
        target.store = store;
    }

}
