package rennoria.android.mvp.view;

/**
 * View contract for connection status, shown as plain text or as a string resource.
 */
public interface StatusView extends com.arellomobile.mvp.MvpView {
    void showLoading();

    void showStatusText(String text);

    void setConnected(boolean state);

    void showStatusRes(int res);

    void setEnabled(boolean enabled);
}
