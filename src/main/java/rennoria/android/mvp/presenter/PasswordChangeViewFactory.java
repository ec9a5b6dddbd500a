/*
 * Supplies the view state that MoxyReflector registers for PasswordChangePresenter; holding no
 * fields, it keeps nothing between calls.
 */
package rennoria.android.mvp.presenter;

import rennoria.android.mvp.view.ChangePasswordViewDispatcher;

public class PasswordChangeViewFactory extends com.arellomobile.mvp.ViewStateProvider {

    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<? extends com.arellomobile.mvp.MvpView> getViewState() {
        // Each call to a returns a new ChangePasswordViewDispatcher.
        return new ChangePasswordViewDispatcher();
    }
}
