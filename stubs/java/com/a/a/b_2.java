// Stand-in for moxy-app-compat's MvpAppCompatActivity under its short name: the served activity, with its delegate as an e.
package com.a.a;

import com.arellomobile.mvp.MvpAppCompatActivity;

public class b_2 extends MvpAppCompatActivity {

    private e<? extends b_2> mvpDelegate;

    @Override
    public e<? extends b_2> getMvpDelegate() {
        if (mvpDelegate == null) {
            mvpDelegate = new e<b_2>(this);
        }
        return mvpDelegate;
    }

    /**
     * The delegate that creates, keeps and attaches this activity's presenters.
     */
    public e<? extends b_2> N_() {
        return getMvpDelegate();
    }
}
