// Stand-in for Moxy's ViewCommand (com.arellomobile.mvp.viewstate) under its short name: a(V) applies the command.
package com.a.a.b;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.StateStrategy;

public abstract class b<V extends MvpView> extends ViewCommand<V> {

    protected b(String tag, Class<? extends StateStrategy> stateStrategyType) {
        super(tag, stateStrategyType);
    }

    public abstract void a(V view);

    @Override
    public void apply(V view) {
        a(view);
    }
}
