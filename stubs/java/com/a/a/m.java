// Stand-in for Moxy's ViewStateProvider (com.arellomobile.mvp) under its short name: a() makes a presenter's view state.
package com.a.a;

import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public abstract class m extends ViewStateProvider {

    public abstract MvpViewState<?> a();

    @Override
    public MvpViewState getViewState() {
        return a();
    }
}
