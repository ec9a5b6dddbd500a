/*
 * Provides Moxy with the subscription screen's view state, returning a new
 * SubscriptionViewDispatcher from each getViewState call.
 */
package rennoria.android.mvp.presenter;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

import rennoria.android.mvp.view.SubscriptionViewDispatcher;

public class SubscriptionManageViewFactory extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new SubscriptionViewDispatcher();
    }

}
