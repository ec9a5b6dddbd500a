/*
 * Supplies the com.arellomobile.mvp framework with a view state: each getViewState call returns a
 * new BrainTreeViewDispatcher.
 */
package rennoria.android.mvp.presenter;

import rennoria.android.mvp.view.BrainTreeViewDispatcher;

public class CardPresenterFactory extends com.arellomobile.mvp.ViewStateProvider {

    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<? extends com.arellomobile.mvp.MvpView> getViewState() {
        return new BrainTreeViewDispatcher();
    }
}
