// Stand-in for Moxy's MvpPresenter (com.arellomobile.mvp) under its short name: the served presenter's hooks forward to the short names the app's presenters override.
package com.a.a;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.MvpView;

/**
 * Moxy calls the served names (onFirstViewAttach, attachView, detachView, destroyView,
 * onDestroy); each one hands on to its short name, and the short names' own bodies run the served
 * behaviour through super. So a presenter may override or call either name: a() = first attach,
 * c() = the view state, a(V) = attach, c(V) = detach, b(V) = destroy view, f() = destroy.
 */
public abstract class g<V extends MvpView> extends MvpPresenter<V> {

    @Override
    protected void onFirstViewAttach() {
        a();
    }

    /**
     * Runs once, when the first view attaches.
     */
    protected void a() {
    }

    /**
     * The view state: every call on it reaches the attached views and is kept for later ones.
     */
    public V c() {
        return getViewState();
    }

    @Override
    public void attachView(V view) {
        a(view);
    }

    public void a(V view) {
        super.attachView(view);
    }

    @Override
    public void detachView(V view) {
        c(view);
    }

    public void c(V view) {
        super.detachView(view);
    }

    @Override
    public void destroyView(V view) {
        b(view);
    }

    public void b(V view) {
        super.destroyView(view);
    }

    @Override
    public void onDestroy() {
        f();
    }

    public void f() {
        super.onDestroy();
    }
}
