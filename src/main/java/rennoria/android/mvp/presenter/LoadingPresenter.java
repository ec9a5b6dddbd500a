package rennoria.android.mvp.presenter;

import com.arellomobile.mvp.MvpPresenter;

import rennoria.android.mvp.view.ContentView;

public class LoadingPresenter extends MvpPresenter<ContentView> {

    /**
     * Runs super.onFirstViewAttach() first, then asks the view to refresh its content.
     */
    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        getViewState().setTransparentBackground();
    }

}
