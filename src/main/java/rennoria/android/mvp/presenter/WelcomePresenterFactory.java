package rennoria.android.mvp.presenter;

import rennoria.android.mvp.view.ContainerViewState;

public class WelcomePresenterFactory extends com.a.a.m {

    /**
     * Returns a new ContainerViewState on every call.
     */
    @Override
    public com.a.a.b.a_2<? extends com.a.a.i> a() {
        return new ContainerViewState();
    }
}
