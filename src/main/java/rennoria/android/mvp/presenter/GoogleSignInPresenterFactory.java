package rennoria.android.mvp.presenter;

import rennoria.android.mvp.view.GoogleLoginViewState;

public class GoogleSignInPresenterFactory extends com.a.a.m {

    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<?> a() {
        // Returns a new GoogleLoginViewState on every call.
        return new GoogleLoginViewState();
    }
}
