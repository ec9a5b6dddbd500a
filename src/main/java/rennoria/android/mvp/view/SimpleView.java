package rennoria.android.mvp.view;

/**
 * Declares no methods of its own; only the com.a.a.i contract applies.
 */
public interface SimpleView extends com.a.a.i {
}
