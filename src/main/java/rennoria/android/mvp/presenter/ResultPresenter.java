package rennoria.android.mvp.presenter;

import rennoria.android.mvp.view.DownloadView;

public class ResultPresenter extends BasePresenter<DownloadView> {

    private int resultCode;

    public ResultPresenter(int resultCode) {
        this.resultCode = resultCode;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        // -1 equals Activity.RESULT_OK. With that value the screen finishes; any other value
        // starts a download attempt.
        if (resultCode == -1) {
            getViewState().finishScreen();
            return;
        }
        getViewState().attemptDownloadData();
    }
}
