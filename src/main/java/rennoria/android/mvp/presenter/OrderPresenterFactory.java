package rennoria.android.mvp.presenter;

import rennoria.android.mvp.view.CountryListViewState;

public class OrderPresenterFactory extends com.arellomobile.mvp.ViewStateProvider {

    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<?> getViewState() {
        // Each call to a returns a new CountryListViewState.
        return new CountryListViewState();
    }
}
