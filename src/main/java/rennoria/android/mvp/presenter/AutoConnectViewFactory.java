/*
 * Gives the Moxy framework the view state for the security screen: every getViewState call builds
 * a new SecurityCommands.
 */
package rennoria.android.mvp.presenter;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

import rennoria.android.mvp.view.SecurityCommands;

public class AutoConnectViewFactory extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new SecurityCommands();
    }

}
