/*
 * Supplies a new CommandViewState each time the MVP framework asks for this presenter's view
 * state.
 */
package rennoria.android.mvp.presenter;

import rennoria.android.mvp.view.CommandViewState;

public class MainPresenterFactory extends com.arellomobile.mvp.ViewStateProvider {


    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<?> getViewState() {
        return new CommandViewState();
    }


}
