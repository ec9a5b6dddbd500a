/*
 * Gives the MVP library a new InfoViewState on each getViewState call.
 */
package rennoria.android.mvp.presenter;

import rennoria.android.mvp.view.InfoViewState;

public class VerifyPresenterFactory extends com.arellomobile.mvp.ViewStateProvider {

    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<?> getViewState() {
        return new InfoViewState();
    }
}
