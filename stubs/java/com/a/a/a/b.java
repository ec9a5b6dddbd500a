// Stand-in for Moxy's PresenterType (com.arellomobile.mvp.presenter) under its short name.
package com.a.a.a;

import com.arellomobile.mvp.presenter.PresenterType;

public enum b {
    LOCAL(PresenterType.LOCAL);

    final PresenterType type;

    b(PresenterType type) {
        this.type = type;
    }
}
