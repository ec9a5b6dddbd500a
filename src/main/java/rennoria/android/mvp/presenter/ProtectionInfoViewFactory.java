/*
 * Supplies Moxy with the view state for the protection info screen: every getViewState call makes
 * a new CloseableCommands.
 */
package rennoria.android.mvp.presenter;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

import rennoria.android.mvp.view.CloseableCommands;

public class ProtectionInfoViewFactory extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new CloseableCommands();
    }

}
