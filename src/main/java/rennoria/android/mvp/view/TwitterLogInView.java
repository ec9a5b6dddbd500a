/*
 * Receives a Twitter log-in's success or failure, each as one string.
 */
package rennoria.android.mvp.view;

public interface TwitterLogInView extends com.arellomobile.mvp.MvpView {
    void onTwitterLogInSucceeded(String result);

    void onTwitterLogInFailed(String message);
}
