/*
 * Sets the three dependency fields of a VpnPresenter from Dagger providers. injectMembers casts
 * its argument to VpnPresenter, so any other type throws ClassCastException. injectFields asks
 * each provider for a fresh value on every call, in the order data manager, handler, settings
 * helper. The static setters write the package-visible fields directly, which works because this
 * class sits in the same package as the presenter.
 */
package rennoria.android.mvp.presenter;

import android.os.Handler;

import dagger.MembersInjector;

import javax.inject.Provider;

import rennoria.android.mvp.model.RennoriaModel;
import rennoria.android.service.setting.wifi.SecurityTypeProvider;

public final class VpnPresenterInjector implements MembersInjector {
    private Provider<RennoriaModel> dataManagerProvider;
    private Provider<Handler> handlerProvider;
    private Provider<SecurityTypeProvider> settingsProvider;

    public VpnPresenterInjector(Provider<RennoriaModel> dataManagerProvider, Provider<Handler> handlerProvider, Provider<SecurityTypeProvider> settingsProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.handlerProvider = handlerProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public void injectMembers(Object instance) {
        injectFields((VpnPresenter) instance);
    }

    public void injectFields(VpnPresenter instance) {
        injectDataManager(instance, dataManagerProvider.get());
        injectHandler(instance, handlerProvider.get());
        injectSettingsHelper(instance, settingsProvider.get());
    }

    public static void injectDataManager(VpnPresenter instance, RennoriaModel dataManager) {
        instance.dataManager = dataManager;
    }

    public static void injectHandler(VpnPresenter instance, Handler handler) {
        instance.handler = handler;
    }

    public static void injectSettingsHelper(VpnPresenter instance, SecurityTypeProvider helper) {
        instance.settingsHelper = helper;
    }
}
