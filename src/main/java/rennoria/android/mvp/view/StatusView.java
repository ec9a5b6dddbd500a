/*
 * Calls a presenter can make on a status screen: close it, open auth, toggle containers, show a
 * message.
 */
package rennoria.android.mvp.view;

public interface StatusView extends com.arellomobile.mvp.MvpView {
    void closeActivity();

    void openAuthScreen(String email);

    void changeDoneContainerVisibility(boolean connected);

    void showMessage(int resId);

    void changeWaitContainerVisibility(boolean enabled);
}
