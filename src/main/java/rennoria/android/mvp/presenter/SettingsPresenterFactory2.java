package rennoria.android.mvp.presenter;

import rennoria.android.mvp.view.ChangePasswordViewDispatcher;

public class SettingsPresenterFactory2 extends com.a.a.m {

    @Override
    public com.a.a.b.a_2<? extends com.a.a.i> a() {
        // Each call to a returns a new ChangePasswordViewDispatcher.
        return new ChangePasswordViewDispatcher();
    }
}
