package rennoria.android.ui.fragment;

import java.util.ArrayList;
import java.util.List;

import rennoria.android.mvp.presenter.ScrollPresenter;

/**
 * Supplies exactly one presenter field for TipsFragment, in a new single-element list on each
 * call.
 */
public class TipsPresenterFactory extends com.a.a.j<TipsFragment> {
    @Override
    public List<com.a.a.a.a_2<TipsFragment>> a() {
        List<com.a.a.a.a_2<TipsFragment>> presenterFields = new ArrayList<>(1);
        presenterFields.add(new TipsPresenterField());
        return presenterFields;
    }

    public class TipsPresenterField extends com.a.a.a.a_2<TipsFragment> {

        public TipsPresenterField() {
            super("mPresenter", com.a.a.a.b.LOCAL, null, ScrollPresenter.class);
        }

        @Override
        public void a(TipsFragment target, com.a.a.g presenter) {
            // The presenter must be a ScrollPresenter, or this cast throws ClassCastException.
            target.presenter = (ScrollPresenter) presenter;
        }

        @Override
        public com.a.a.g<?> b(TipsFragment target) {
            // Delegates so the presenter gets the icon and text ids from the fragment's arguments.
            return target.createPresenter();
        }
    }
}
