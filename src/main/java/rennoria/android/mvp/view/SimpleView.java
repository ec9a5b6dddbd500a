package rennoria.android.mvp.view;

/**
 * Declares no methods of its own; only the com.arellomobile.mvp.MvpView contract applies.
 */
public interface SimpleView extends com.arellomobile.mvp.MvpView {
}
