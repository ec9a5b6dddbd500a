package rennoria.android.ui.fragment;

import java.util.ArrayList;
import java.util.List;

import rennoria.android.mvp.presenter.EmptyPresenter;

/**
 * Supplies exactly one presenter field for TutorialFragment, in a new single-element list on each
 * call.
 */
public class TutorialPresenterFactory extends com.a.a.j<TutorialFragment> {
    @Override
    public List<com.a.a.a.a_2<TutorialFragment>> a() {
        List<com.a.a.a.a_2<TutorialFragment>> presenterFields = new ArrayList<>(1);
        presenterFields.add(new TutorialPresenterField());
        return presenterFields;
    }

    public class TutorialPresenterField extends com.a.a.a.a_2<TutorialFragment> {

        public TutorialPresenterField() {
            super("mTutorialPresenter", com.a.a.a.b.LOCAL, null, EmptyPresenter.class);
        }

        @Override
        public void a(TutorialFragment target, com.a.a.g presenter) {
            // The presenter must be an EmptyPresenter, or this cast throws ClassCastException.
            target.presenter = (EmptyPresenter) presenter;
        }

        @Override
        public com.a.a.g<?> b(TutorialFragment target) {
            // A fresh presenter built with no input from the fragment.
            return new EmptyPresenter();
        }
    }
}
