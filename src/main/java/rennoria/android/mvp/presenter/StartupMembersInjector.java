/*
 * Assigns a RennoriaModel from the provider to a StartupPresenter's store field, which the launch
 * routing reads.
 */
package rennoria.android.mvp.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import rennoria.android.mvp.model.RennoriaModel;

public final class StartupMembersInjector
        implements MembersInjector {

    private Provider<RennoriaModel> store;

    public StartupMembersInjector(Provider<RennoriaModel> store) {
        this.store = store;
    }

    @Override
    public void injectMembers( Object instance) {
        // Passing anything but a StartupPresenter throws ClassCastException at this cast.
        inject((StartupPresenter) instance);
    }

    public void inject(StartupPresenter target) {
        injectStore(target, store.get());
    }
    public static void injectStore(StartupPresenter target, RennoriaModel store) {
        target.store = store;
    }

}
