package rennoria.android.mvp.presenter;

import com.a.a.g;

import rennoria.android.mvp.view.InfoView;

/**
 * Holds the image, title and message of one info popup and hands them to the view on the first
 * attach.
 */
public class InfoPopupDialogPresenter extends g<InfoView> {

    private int imageRes;
    private String title;
    private String message;

    public InfoPopupDialogPresenter(int imageRes, String title, String message) {
        this.imageRes = imageRes;
        this.title = title;
        this.message = message;
    }

    @Override
    protected void a() {
        super.a();
        c().setupInfoData(imageRes, title, message);
    }
}
