/*
 * Supplies the com.arellomobile.mvp framework with a view state: each getViewState call returns a
 * new ProfileViewDispatcher.
 */
package rennoria.android.mvp.presenter;

import rennoria.android.mvp.view.ProfileViewDispatcher;

public class AccountPresenterFactory extends com.arellomobile.mvp.ViewStateProvider {

    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<? extends com.arellomobile.mvp.MvpView> getViewState() {
        return new ProfileViewDispatcher();
    }
}
