/*
 * Gives the MVP library a new ListViewState on each getViewState call.
 */
package rennoria.android.mvp.presenter;

import rennoria.android.mvp.view.ListViewState;

public class InvoicesPresenterFactory extends com.arellomobile.mvp.ViewStateProvider {

    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<?> getViewState() {
        return new ListViewState();
    }
}
