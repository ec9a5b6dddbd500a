package rennoria.android.mvp.presenter;

import com.a.a.b.a_2;
import com.a.a.i;
import com.a.a.m;

import rennoria.android.mvp.view.TipsViewDispatcher;

/**
 * Returns a new TipsViewDispatcher on every call.
 */
public class ScrollFactory extends m {
    @Override
    public a_2<? extends i> a() {
        return new TipsViewDispatcher();
    }
}
