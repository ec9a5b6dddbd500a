/*
 * Declares injection for the connectivity service and the VPN presenter; DaggerAppComponent's
 * ServiceComponent implements it.
 */
package rennoria.android.di;

import rennoria.android.mvp.presenter.VpnPresenter;
import rennoria.android.service.setting.ConnectivityService;

public interface Injector {

    void inject(ConnectivityService connectivityService);
    void inject(VpnPresenter vpnPresenter);

}
