/*
 * Registers the one presenter of TipsContainerFragment with Moxy. A new StepThreePresenter is
 * created and bind writes it into the fragment.
 */
package rennoria.android.ui.fragment;

import java.util.ArrayList;
import java.util.List;

import rennoria.android.mvp.presenter.StepThreePresenter;

public class TipsContainerPresenterFactory extends com.arellomobile.mvp.PresenterBinder<TipsContainerFragment> {
    @Override
    public List<com.arellomobile.mvp.presenter.PresenterField<TipsContainerFragment>> getPresenterFields() {
        List<com.arellomobile.mvp.presenter.PresenterField<TipsContainerFragment>> presenterFields = new ArrayList<>(1);
        presenterFields.add(new TipsContainerPresenterField());
        return presenterFields;
    }

    public class TipsContainerPresenterField extends com.arellomobile.mvp.presenter.PresenterField<TipsContainerFragment> {

        public TipsContainerPresenterField() {
            // LOCAL type and a null id tie the presenter to this view. StepThreePresenter is the
            // class the library expects.
            super("mPresenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, StepThreePresenter.class);
        }

        @Override
        public void bind(TipsContainerFragment target, com.arellomobile.mvp.MvpPresenter presenter) {
            // The cast matches the class declared in the constructor.
            target.presenter = (StepThreePresenter) presenter;
        }

        @Override
        public com.arellomobile.mvp.MvpPresenter<?> providePresenter(TipsContainerFragment target) {
            // Constructed without arguments; the target is not used.
            return new StepThreePresenter();
        }
    }
}
