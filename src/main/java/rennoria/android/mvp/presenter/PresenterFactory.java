package rennoria.android.mvp.presenter;

import rennoria.android.mvp.view.FacebookLoginViewState;

/**
 * Each call returns a new FacebookLoginViewState.
 */
public class PresenterFactory extends com.a.a.m {
    @Override public com.a.a.b.a_2<? extends com.a.a.i> a() {
        return new FacebookLoginViewState();
    }
}
