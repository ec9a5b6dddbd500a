/*
 * Supplies Moxy's view state: every getViewState call builds a new ContainerCommands instead of
 * sharing one.
 */
package rennoria.android.mvp.presenter;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

import rennoria.android.mvp.view.ContainerCommands;

public class StepTwoFactory extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ContainerCommands();
    }
}
