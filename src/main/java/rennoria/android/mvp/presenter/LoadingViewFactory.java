package rennoria.android.mvp.presenter;

import com.a.a.b.a_2;
import com.a.a.i;
import com.a.a.m;

import rennoria.android.mvp.view.TransparentBackgroundCommands;

/**
 * Returns a new TransparentBackgroundCommands on every call.
 */
public class LoadingViewFactory extends m {

    @Override
    public a_2<? extends i> a() {
        return new TransparentBackgroundCommands();
    }

}
