// Stand-in for Moxy's PresenterBinder (com.arellomobile.mvp) under its short name: a() lists the container's presenter fields.
package com.a.a;

import com.a.a.a.a_2;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;

import java.util.ArrayList;
import java.util.List;

public abstract class j<T extends MvpView> extends PresenterBinder<T> {

    public abstract List<a_2<T>> a();

    @Override
    public List<PresenterField<T>> getPresenterFields() {
        return new ArrayList<PresenterField<T>>(a());
    }
}
