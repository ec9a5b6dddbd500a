package rennoria.android.mvp.presenter;

import android.app.Activity;

import rennoria.android.mvp.view.DownloadView;

public class ResultPresenter extends BasePresenter<DownloadView> {

    private int resultCode;

    public ResultPresenter(int resultCode) {
        this.resultCode = resultCode;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        // With RESULT_OK the screen finishes; any other value starts a download attempt.
        if (resultCode == Activity.RESULT_OK) {
            getViewState().finishScreen();
            return;
        }
        getViewState().attemptDownloadData();
    }
}
