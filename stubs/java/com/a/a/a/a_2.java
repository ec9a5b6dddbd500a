// Stand-in for Moxy's PresenterField (com.arellomobile.mvp.presenter) under its short name: a(...) binds the presenter, b(...) provides it.
package com.a.a.a;

import com.a.a.g;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.presenter.PresenterField;

/**
 * A binding overrides the typed a(T, g) or the untyped a(Object, g); the other one hands on to
 * it. The container is the view its presenters attach, so T is a view.
 */
public abstract class a_2<T extends MvpView> extends PresenterField<T> {

    @SuppressWarnings("unchecked")
    protected a_2(String tag, b presenterType, String presenterId,
                  Class<? extends g> presenterClass) {
        super(tag, presenterType.type, presenterId,
              (Class<? extends MvpPresenter<?>>) (Class<?>) presenterClass);
    }

    /**
     * Puts the presenter into the container's field.
     */
    public void a(T target, g presenter) {
        a((Object) target, presenter);
    }

    public void a(Object target, g presenter) {
        throw new IllegalStateException(getClass().getName() + " binds no presenter");
    }

    /**
     * Creates the presenter, when the store holds none under this field's tag.
     */
    public abstract g<?> b(T target);

    @Override
    public void bind(T target, MvpPresenter presenter) {
        a(target, (g) presenter);
    }

    @Override
    public MvpPresenter<?> providePresenter(T target) {
        return b(target);
    }
}
