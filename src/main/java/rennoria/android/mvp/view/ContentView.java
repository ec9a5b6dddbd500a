package rennoria.android.mvp.view;

/**
 * Contract for a view that only needs setTransparentBackground.
 */
public interface ContentView extends com.arellomobile.mvp.MvpView {
    void setTransparentBackground();
}
