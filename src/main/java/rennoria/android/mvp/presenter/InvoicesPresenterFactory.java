package rennoria.android.mvp.presenter;

import rennoria.android.mvp.view.ListViewState;

public class InvoicesPresenterFactory extends com.a.a.m {

    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<?> a() {
        // Returns a new ListViewState on every call.
        return new ListViewState();
    }
}
