/*
 * Declares the two calls a download screen receives: start the download and finish the screen.
 */
package rennoria.android.mvp.view;

import com.arellomobile.mvp.MvpView;

public interface DownloadView extends MvpView {

    void attemptDownloadData();

    void finishScreen();
}
