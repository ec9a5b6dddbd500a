/*
 * Keeps the two ints given to the constructor and passes them to setupTipsData once, when the
 * first view attaches; it has no other behaviour.
 */
package rennoria.android.mvp.presenter;

import com.arellomobile.mvp.MvpPresenter;

import rennoria.android.mvp.view.SizeView;

public class ScrollPresenter extends MvpPresenter<SizeView> {

    private int scrollX;
    private int scrollY;

    public ScrollPresenter(int scrollX, int scrollY) {
        this.scrollX = scrollX;
        this.scrollY = scrollY;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        getViewState().setupTipsData(scrollX, scrollY);
    }
}
