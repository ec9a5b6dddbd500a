package rennoria.android.mvp.presenter;

import rennoria.android.mvp.view.FacebookLoginViewState;

/**
 * Each call returns a new FacebookLoginViewState.
 */
public class PresenterFactory extends com.a.a.m {
    @Override public com.arellomobile.mvp.viewstate.MvpViewState<?> a() {
        return new FacebookLoginViewState();
    }
}
