/*
 * Dagger members injector that fills ConnectivityService's presenter field from a Provider. Each
 * injection asks the provider for a VpnPresenter, so whether services share one instance depends
 * on that provider.
 */
package rennoria.android.service.setting;

import dagger.MembersInjector;

import javax.inject.Provider;

import rennoria.android.mvp.presenter.VpnPresenter;

public final class ConnectivityServiceInjector implements MembersInjector<ConnectivityService> {
    private Provider<VpnPresenter> presenterProvider;

    public ConnectivityServiceInjector(Provider<VpnPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(ConnectivityService instance) {
        injectPresenter(instance);
    }

    public void injectPresenter(ConnectivityService localService) {
        ConnectivityServiceInjector.setPresenter(localService, presenterProvider.get());
    }

    /**
     * Writes the package-private field directly, which works only because this class is in the
     * same package as ConnectivityService.
     */
    public static void setPresenter(ConnectivityService localService, VpnPresenter vpnPresenter) {
        localService.presenter = vpnPresenter;
    }
}
