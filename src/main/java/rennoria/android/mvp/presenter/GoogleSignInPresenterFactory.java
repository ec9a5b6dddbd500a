/*
 * Gives the MVP library a new GoogleLoginViewState on every getViewState call, so instances never
 * share a view state.
 */
package rennoria.android.mvp.presenter;

import rennoria.android.mvp.view.GoogleLoginViewState;

public class GoogleSignInPresenterFactory extends com.arellomobile.mvp.ViewStateProvider {

    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<?> getViewState() {
        return new GoogleLoginViewState();
    }
}
