/*
 * Supplies the Moxy view state for the loading screen: each getViewState call creates a new
 * TransparentBackgroundCommands instance.
 */
package rennoria.android.mvp.presenter;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

import rennoria.android.mvp.view.TransparentBackgroundCommands;

public class LoadingViewFactory extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new TransparentBackgroundCommands();
    }

}
