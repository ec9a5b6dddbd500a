/*
 * Puts a RennoriaModel from the provider into a PlanDetailPresenter's store field; the presenter
 * reads the cached subscription, password and push flag through it.
 */
package rennoria.android.mvp.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import rennoria.android.mvp.model.RennoriaModel;

public final class PlanDetailMembersInjector
        implements MembersInjector {

    private Provider<RennoriaModel> store;

    public PlanDetailMembersInjector(Provider<RennoriaModel> store) {
        this.store = store;
    }

    @Override
    public void injectMembers( Object instance) {
        // A non-PlanDetailPresenter argument fails here with ClassCastException.
        inject((PlanDetailPresenter) instance);
    }

    public void inject(PlanDetailPresenter target) {
        injectStore(target, store.get());
    }
    public static void injectStore(PlanDetailPresenter target, RennoriaModel store) {
        target.store = store;
    }

}
