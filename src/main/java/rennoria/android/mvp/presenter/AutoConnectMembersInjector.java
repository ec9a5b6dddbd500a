/*
 * Copies a RennoriaModel from the provider into an AutoConnectPresenter's package-visible store
 * field, which the presenter reads for every saved switch value.
 */
package rennoria.android.mvp.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import rennoria.android.mvp.model.RennoriaModel;

public final class AutoConnectMembersInjector
        implements MembersInjector {

    private Provider<RennoriaModel> store;

    public AutoConnectMembersInjector(Provider<RennoriaModel> store) {
        this.store = store;
    }

    @Override
    public void injectMembers( Object instance) {
        // Any instance that is not an AutoConnectPresenter makes this cast throw
        // ClassCastException.
        inject((AutoConnectPresenter) instance);
    }

    public void inject(AutoConnectPresenter target) {
        injectStore(target, store.get());
    }
    public static void injectStore(AutoConnectPresenter target, RennoriaModel store) {
        target.store = store;
    }

}
