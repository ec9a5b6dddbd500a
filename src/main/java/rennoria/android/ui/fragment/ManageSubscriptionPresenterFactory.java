package rennoria.android.ui.fragment;

import java.util.ArrayList;
import java.util.List;

import rennoria.android.mvp.presenter.SubscriptionManagePresenter;

/**
 * Supplies exactly one presenter field for ManageSubscriptionFragment, in a new single-element
 * list on each call.
 */
public class ManageSubscriptionPresenterFactory extends com.a.a.j<ManageSubscriptionFragment> {
    @Override
    public List<com.a.a.a.a_2<ManageSubscriptionFragment>> a() {
        List<com.a.a.a.a_2<ManageSubscriptionFragment>> presenterFields = new ArrayList<>(1);
        presenterFields.add(new ManageSubscriptionPresenterField());
        return presenterFields;
    }

    public class ManageSubscriptionPresenterField extends com.a.a.a.a_2<ManageSubscriptionFragment> {

        public ManageSubscriptionPresenterField() {
            super("mPresenter", com.a.a.a.b.LOCAL, null, SubscriptionManagePresenter.class);
        }

        @Override
        public void a(ManageSubscriptionFragment target, com.a.a.g presenter) {
            // Anything other than a SubscriptionManagePresenter makes this cast throw
            // ClassCastException.
            target.presenter = (SubscriptionManagePresenter) presenter;
        }

        @Override
        public com.a.a.g<?> b(ManageSubscriptionFragment target) {
            // The fragment builds the presenter, so its inputs come from the fragment.
            return target.createPresenter();
        }
    }
}
