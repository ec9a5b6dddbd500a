/*
 * Supplies Moxy with the one presenter field of ManageSubscriptionFragment. The library builds the
 * presenter through providePresenter and then stores it on the fragment through bind, so the
 * fragment never creates it directly.
 */
package rennoria.android.ui.fragment;

import java.util.ArrayList;
import java.util.List;

import rennoria.android.mvp.presenter.SubscriptionManagePresenter;

public class ManageSubscriptionPresenterFactory extends com.arellomobile.mvp.PresenterBinder<ManageSubscriptionFragment> {
    @Override
    public List<com.arellomobile.mvp.presenter.PresenterField<ManageSubscriptionFragment>> getPresenterFields() {
        List<com.arellomobile.mvp.presenter.PresenterField<ManageSubscriptionFragment>> presenterFields = new ArrayList<>(1);
        presenterFields.add(new ManageSubscriptionPresenterField());
        return presenterFields;
    }

    public class ManageSubscriptionPresenterField extends com.arellomobile.mvp.presenter.PresenterField<ManageSubscriptionFragment> {

        public ManageSubscriptionPresenterField() {
            // The tag, LOCAL type, null id and SubscriptionManagePresenter class go to the
            // PresenterField base. LOCAL keeps the presenter bound to this fragment instance.
            super("mPresenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, SubscriptionManagePresenter.class);
        }

        @Override
        public void bind(ManageSubscriptionFragment target, com.arellomobile.mvp.MvpPresenter presenter) {
            // The downcast relies on the class declared in the constructor.
            target.presenter = (SubscriptionManagePresenter) presenter;
        }

        @Override
        public com.arellomobile.mvp.MvpPresenter<?> providePresenter(ManageSubscriptionFragment target) {
            // Built by the fragment's createPresenter, so construction details live in the
            // fragment.
            return target.createPresenter();
        }
    }
}
