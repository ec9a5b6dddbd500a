/*
 * Returns the Moxy view state for the account screen, creating a new AccountViewDispatcher on
 * every call.
 */
package rennoria.android.mvp.presenter;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

import rennoria.android.mvp.view.AccountViewDispatcher;

public class PlanDetailViewFactory extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new AccountViewDispatcher();
    }

}
