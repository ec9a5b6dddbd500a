/*
 * Registers TutorialFragment's single presenter with Moxy. providePresenter creates a fresh
 * EmptyPresenter, and bind stores it in the fragment's presenter field.
 */
package rennoria.android.ui.fragment;

import java.util.ArrayList;
import java.util.List;

import rennoria.android.mvp.presenter.EmptyPresenter;

public class TutorialPresenterFactory extends com.arellomobile.mvp.PresenterBinder<TutorialFragment> {
    @Override
    public List<com.arellomobile.mvp.presenter.PresenterField<TutorialFragment>> getPresenterFields() {
        List<com.arellomobile.mvp.presenter.PresenterField<TutorialFragment>> presenterFields = new ArrayList<>(1);
        presenterFields.add(new TutorialPresenterField());
        return presenterFields;
    }

    public class TutorialPresenterField extends com.arellomobile.mvp.presenter.PresenterField<TutorialFragment> {

        public TutorialPresenterField() {
            // The tag, LOCAL type, null id and EmptyPresenter class go to the PresenterField base.
            // LOCAL keeps the presenter per fragment.
            super("mTutorialPresenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, EmptyPresenter.class);
        }

        @Override
        public void bind(TutorialFragment target, com.arellomobile.mvp.MvpPresenter presenter) {
            // The cast matches the declared EmptyPresenter class.
            target.presenter = (EmptyPresenter) presenter;
        }

        @Override
        public com.arellomobile.mvp.MvpPresenter<?> providePresenter(TutorialFragment target) {
            // Constructed without arguments; the target fragment is not used.
            return new EmptyPresenter();
        }
    }
}
