package rennoria.android.ui.fragment;

import java.util.ArrayList;
import java.util.List;

import rennoria.android.mvp.presenter.PlanDetailPresenter;

/**
 * Supplies exactly one presenter field for MyAccountFragment, in a new single-element list on each
 * call.
 */
public class MyAccountPresenterFactory extends com.a.a.j<MyAccountFragment> {
    @Override
    public List<com.a.a.a.a_2<MyAccountFragment>> a() {
        List<com.a.a.a.a_2<MyAccountFragment>> presenterFields = new ArrayList<>(1);
        presenterFields.add(new MyAccountPresenterField());
        return presenterFields;
    }

    public class MyAccountPresenterField extends com.a.a.a.a_2<MyAccountFragment> {

        public MyAccountPresenterField() {
            super("mMyAccountPresenter", com.a.a.a.b.LOCAL, null, PlanDetailPresenter.class);
        }

        @Override
        public void a(MyAccountFragment target, com.a.a.g presenter) {
            // The presenter must be a PlanDetailPresenter, or this cast throws ClassCastException.
            target.presenter = (PlanDetailPresenter) presenter;
        }

        @Override
        public com.a.a.g<?> b(MyAccountFragment target) {
            // Built here with no input from the fragment, unlike factories that call
            // createPresenter.
            return new PlanDetailPresenter();
        }
    }
}
