/*
 * Supplies Moxy's view state: every getViewState call builds a new TwitterLogInViewDispatcher
 * instead of sharing one instance.
 */
package rennoria.android.mvp.presenter;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

import rennoria.android.mvp.view.TwitterLogInViewDispatcher;

public class TwitterFactory extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new TwitterLogInViewDispatcher();
    }
}
