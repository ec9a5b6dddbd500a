/*
 * Adds no commands; it only ties MvpViewState to SimpleView.
 */
package rennoria.android.mvp.view;

public class SimpleViewDispatcher extends com.arellomobile.mvp.viewstate.MvpViewState<SimpleView> implements SimpleView {
}
