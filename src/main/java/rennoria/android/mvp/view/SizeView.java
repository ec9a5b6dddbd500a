/*
 * Declares one view call that takes two int values for tips data.
 */
package rennoria.android.mvp.view;

public interface SizeView extends com.arellomobile.mvp.MvpView {

    void setupTipsData(int icon, int text);

}
