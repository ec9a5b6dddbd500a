package rennoria.android.mvp.view;

/**
 * Contract for a view that only needs refreshContent.
 */
public interface ContentView extends com.a.a.i {
    void refreshContent();
}
