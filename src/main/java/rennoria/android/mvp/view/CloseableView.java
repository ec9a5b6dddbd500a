package rennoria.android.mvp.view;

public interface CloseableView extends com.a.a.i {

    /**
     * Takes no arguments, so its command carries no state.
     */
    void closeActivity();

}
