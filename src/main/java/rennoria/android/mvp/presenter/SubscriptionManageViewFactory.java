package rennoria.android.mvp.presenter;

import com.a.a.b.a_2;
import com.a.a.i;
import com.a.a.m;

import rennoria.android.mvp.view.SubscriptionViewDispatcher;

/**
 * Returns a new SubscriptionViewDispatcher on every call.
 */
public class SubscriptionManageViewFactory extends m {

    @Override
    public a_2<? extends i> a() {
        return new SubscriptionViewDispatcher();
    }

}
