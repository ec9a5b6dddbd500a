/*
 * Hands Moxy the view state for the plan list screen: every getViewState call returns a new
 * SubscriptionListViewDispatcher.
 */
package rennoria.android.mvp.presenter;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

import rennoria.android.mvp.view.SubscriptionListViewDispatcher;

public class PlanChangeViewFactory extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new SubscriptionListViewDispatcher();
    }

}
