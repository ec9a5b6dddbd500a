/*
 * Gives the MVP library a new DownloadViewState on each getViewState call.
 */
package rennoria.android.mvp.presenter;

import rennoria.android.mvp.view.DownloadViewState;

public class SettingsPresenterFactory extends com.arellomobile.mvp.ViewStateProvider {

    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<?> getViewState() {
        return new DownloadViewState();
    }
}
