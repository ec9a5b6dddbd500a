package rennoria.android.mvp.presenter;

import rennoria.android.mvp.view.InfoViewState;

public class VerifyPresenterFactory extends com.a.a.m {

    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<?> a() {
        // Returns a new InfoViewState on every call.
        return new InfoViewState();
    }
}
