/*
 * Declares the single closeActivity call that a presenter sends to its view.
 */
package rennoria.android.mvp.view;

public interface CloseableView extends com.arellomobile.mvp.MvpView {

    void closeActivity();

}
