// Stand-in for Moxy's ViewCommands (com.arellomobile.mvp.viewstate) under its short name: a(...) before a command is applied, b(...) after.
package com.a.a.b;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.ViewCommands;

public class c<V extends MvpView> extends ViewCommands<V> {

    public void a(ViewCommand<V> command) {
        beforeApply(command);
    }

    public void b(ViewCommand<V> command) {
        afterApply(command);
    }
}
