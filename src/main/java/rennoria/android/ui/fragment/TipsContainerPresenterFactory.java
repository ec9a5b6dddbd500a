package rennoria.android.ui.fragment;

import java.util.ArrayList;
import java.util.List;

import rennoria.android.mvp.presenter.StepThreePresenter;

/**
 * Supplies exactly one presenter field for TipsContainerFragment, in a new single-element list on
 * each call.
 */
public class TipsContainerPresenterFactory extends com.a.a.j<TipsContainerFragment> {
    @Override
    public List<com.a.a.a.a_2<TipsContainerFragment>> a() {
        List<com.a.a.a.a_2<TipsContainerFragment>> presenterFields = new ArrayList<>(1);
        presenterFields.add(new TipsContainerPresenterField());
        return presenterFields;
    }

    public class TipsContainerPresenterField extends com.a.a.a.a_2<TipsContainerFragment> {

        public TipsContainerPresenterField() {
            super("mPresenter", com.a.a.a.b.LOCAL, null, StepThreePresenter.class);
        }

        @Override
        public void a(TipsContainerFragment target, com.a.a.g presenter) {
            // The presenter must be a StepThreePresenter, or this cast throws ClassCastException.
            target.presenter = (StepThreePresenter) presenter;
        }

        @Override
        public com.a.a.g<?> b(TipsContainerFragment target) {
            // A fresh presenter built without any input from the fragment.
            return new StepThreePresenter();
        }
    }
}
