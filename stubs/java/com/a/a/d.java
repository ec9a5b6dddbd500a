// Stand-in for moxy-app-compat's MvpAppCompatFragment under its short name: the served fragment, with its delegate as an e.
package com.a.a;

import com.arellomobile.mvp.MvpAppCompatFragment;

public class d extends MvpAppCompatFragment {

    private e<? extends d> mvpDelegate;

    @Override
    public e<? extends d> getMvpDelegate() {
        if (mvpDelegate == null) {
            mvpDelegate = new e<d>(this);
        }
        return mvpDelegate;
    }

    /**
     * The delegate that creates, keeps and attaches this fragment's presenters.
     */
    public e<? extends d> Q_() {
        return getMvpDelegate();
    }
}
