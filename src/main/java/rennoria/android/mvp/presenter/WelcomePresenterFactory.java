package rennoria.android.mvp.presenter;

import rennoria.android.mvp.view.ContainerViewState;

public class WelcomePresenterFactory extends com.a.a.m {

    /**
     * Returns a new ContainerViewState on every call.
     */
    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<?> a() {
        return new ContainerViewState();
    }
}
