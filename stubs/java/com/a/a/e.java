// Stand-in for Moxy's MvpDelegate (com.arellomobile.mvp) under its short name, as the Mvp containers hand it out.
package com.a.a;

import com.arellomobile.mvp.MvpDelegate;

public class e<D> extends MvpDelegate<D> {

    public e(D delegated) {
        super(delegated);
    }

    /**
     * Attaches the container to its presenters (MvpDelegate.onAttach).
     */
    public void b() {
        onAttach();
    }
}
