/*
 * Supplies the Moxy view state for its screen: every getViewState call creates a new
 * PaymentCommands, with nothing shared between calls.
 */
package rennoria.android.mvp.presenter;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

import rennoria.android.mvp.view.PaymentCommands;

public class SettingsViewFactory extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new PaymentCommands();
    }

}
