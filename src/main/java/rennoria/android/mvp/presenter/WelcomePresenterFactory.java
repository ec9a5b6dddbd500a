/*
 * Gives the MVP library a new ContainerViewState on each getViewState call.
 */
package rennoria.android.mvp.presenter;

import rennoria.android.mvp.view.ContainerViewState;

public class WelcomePresenterFactory extends com.arellomobile.mvp.ViewStateProvider {

    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<?> getViewState() {
        return new ContainerViewState();
    }
}
