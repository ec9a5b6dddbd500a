/*
 * Gives Moxy the launch screen's view state, building a new WalkthroughCommands on each
 * getViewState call.
 */
package rennoria.android.mvp.presenter;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

import rennoria.android.mvp.view.WalkthroughCommands;

public class StartupViewFactory extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new WalkthroughCommands();
    }

}
