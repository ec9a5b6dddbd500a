/*
 * Hands the MVP library a new FacebookLoginViewState on every getViewState call.
 */
package rennoria.android.mvp.presenter;

import rennoria.android.mvp.view.FacebookLoginViewState;

public class PresenterFactory extends com.arellomobile.mvp.ViewStateProvider {
    @Override public com.arellomobile.mvp.viewstate.MvpViewState<?> getViewState() {
        return new FacebookLoginViewState();
    }
}
