/*
 * Supplies ServiceComponent's objects: a new VpnPresenter, a main-thread Handler and the default
 * Wi-Fi security-type provider, each made fresh per call.
 */
package rennoria.android.di.module;

import android.os.Handler;
import android.os.Looper;

import rennoria.android.mvp.presenter.VpnPresenter;
import rennoria.android.service.setting.wifi.SecurityTypeProvider;
import rennoria.android.service.setting.wifi.WifiSecurityTypeProvider;

public class AndroidModule {

    VpnPresenter provideState() {
        return new VpnPresenter();
    }

    Handler provideHandler() {
        // Bound to the main looper, so work posted through it runs on the main thread whatever
        // thread posts it.
        return new Handler(Looper.getMainLooper());
    }

    SecurityTypeProvider provideSettings() {
        return WifiSecurityTypeProvider.createDefault();
    }


}
