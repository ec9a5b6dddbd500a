/*
 * Closes the protection info screen's activity when its close button is pressed.
 */
package rennoria.android.mvp.presenter;

import com.arellomobile.mvp.MvpPresenter;

import rennoria.android.mvp.view.CloseableView;

public class ProtectionInfoPresenter extends MvpPresenter<CloseableView> {

    public void onCloseClick() {
        getViewState().closeActivity();
    }

}
