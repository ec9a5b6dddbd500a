/*
 * Sets a PlanChangePresenter's store field from the provider, giving the presenter the model it
 * uses for the plan change request and the cached subscription.
 */
package rennoria.android.mvp.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import rennoria.android.mvp.model.RennoriaModel;

public final class PlanChangeMembersInjector
        implements MembersInjector {

    private Provider<RennoriaModel> store;

    public PlanChangeMembersInjector(Provider<RennoriaModel> store) {
        this.store = store;
    }

    @Override
    public void injectMembers( Object instance) {
        // The cast throws ClassCastException for anything other than a PlanChangePresenter.
        inject((PlanChangePresenter) instance);
    }

    public void inject(PlanChangePresenter target) {
        injectStore(target, store.get());
    }
    public static void injectStore(PlanChangePresenter target, RennoriaModel store) {
        target.store = store;
    }

}
