package rennoria.android.mvp.presenter;

import rennoria.android.mvp.view.CountryListViewState;

public class OrderPresenterFactory extends com.a.a.m {

    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<?> a() {
        // Each call to a returns a new CountryListViewState.
        return new CountryListViewState();
    }
}
