package rennoria.android.mvp.presenter;

import com.arellomobile.mvp.MvpPresenter;

import rennoria.android.mvp.view.InfoView;

/**
 * Holds the image, title and message of one info popup and hands them to the view on the first
 * attach.
 */
public class InfoPopupDialogPresenter extends MvpPresenter<InfoView> {

    private int imageRes;
    private String title;
    private String message;

    public InfoPopupDialogPresenter(int imageRes, String title, String message) {
        this.imageRes = imageRes;
        this.title = title;
        this.message = message;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        getViewState().setupInfoData(imageRes, title, message);
    }
}
