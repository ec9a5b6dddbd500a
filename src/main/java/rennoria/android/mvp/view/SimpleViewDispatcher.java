package rennoria.android.mvp.view;

/**
 * Adds no events, since SimpleView declares no methods to forward.
 */
public class SimpleViewDispatcher extends com.a.a.b.a_2<SimpleView> implements SimpleView {
}
