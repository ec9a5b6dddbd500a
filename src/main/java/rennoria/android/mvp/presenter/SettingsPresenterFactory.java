package rennoria.android.mvp.presenter;

import rennoria.android.mvp.view.DownloadViewState;

public class SettingsPresenterFactory extends com.a.a.m {

    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<?> a() {
        // Returns a new DownloadViewState on every call.
        return new DownloadViewState();
    }
}
