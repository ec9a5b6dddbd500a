/*
 * Presenter for a SimpleView with no logic of its own; first attach only runs the base behaviour.
 */
package rennoria.android.mvp.presenter;

import com.arellomobile.mvp.MvpPresenter;

import rennoria.android.mvp.view.SimpleView;

public class EmptyPresenter extends MvpPresenter<SimpleView> {

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
    }
}
