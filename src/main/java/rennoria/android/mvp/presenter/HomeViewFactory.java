/*
 * Supplies the Moxy view state for its screen: each getViewState call returns a freshly created
 * AuthViewDispatcher, never a shared one.
 */
package rennoria.android.mvp.presenter;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

import rennoria.android.mvp.view.AuthViewDispatcher;

public class HomeViewFactory extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new AuthViewDispatcher();
    }

}
