package rennoria.android.mvp.presenter;

import com.a.a.g;

import rennoria.android.mvp.view.SimpleView;

/**
 * Adds no behaviour of its own; the override only calls super.
 */
public class EmptyPresenter extends g<SimpleView> {

    @Override
    protected void a() {
        super.a();
    }
}
