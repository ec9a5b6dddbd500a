// Stand-in for Moxy's MvpViewState (com.arellomobile.mvp.viewstate) under its short name: a is the command queue, b the attached views.
package com.a.a.b;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.MvpViewState;

import java.util.Set;

/**
 * a and b are the served view state's own command queue and view set, so the commands recorded
 * here are the ones Moxy replays to a view that attaches later.
 */
public abstract class a_2<V extends MvpView> extends MvpViewState<V> {

    protected final c<V> a;

    protected final Set<V> b;

    public a_2() {
        a = new c<V>();
        mViewCommands = a;
        b = mViews;
    }
}
