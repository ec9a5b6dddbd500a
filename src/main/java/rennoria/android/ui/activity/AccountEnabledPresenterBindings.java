/*
 * Supplies and injects the presenter for AccountEnabledActivity through the MVP library.
 * getPresenterFields returns one field binding. Its providePresenter asks the activity's
 * createPresenter for an instance, and its bind writes that instance into the activity's presenter
 * field.
 */
package rennoria.android.ui.activity;

import java.util.ArrayList;
import java.util.List;

import rennoria.android.mvp.presenter.AccountVerificationPresenter;

/**
 * Presenter binder for rennoria.android.ui.activity.AccountEnabledActivity.
 */
public class AccountEnabledPresenterBindings
    extends com.arellomobile.mvp.PresenterBinder<AccountEnabledActivity> {
  @Override
  public List<com.arellomobile.mvp.presenter.PresenterField<AccountEnabledActivity>> getPresenterFields() {
    List<com.arellomobile.mvp.presenter.PresenterField<AccountEnabledActivity>> bindings = new ArrayList<>(1);
    bindings.add(new PresenterFieldBinding());
    return bindings;
  }

  public class PresenterFieldBinding extends com.arellomobile.mvp.presenter.PresenterField<AccountEnabledActivity> {
    public PresenterFieldBinding() {
      super("mPresenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, AccountVerificationPresenter.class);
    }

    @Override
    public void bind(AccountEnabledActivity target, com.arellomobile.mvp.MvpPresenter presenter) {
      // The cast holds only while createPresenter returns an AccountVerificationPresenter, so
      // changing that method's return type requires changing this cast too.
      target.presenter = (AccountVerificationPresenter) presenter;
    }

    @Override
    public com.arellomobile.mvp.MvpPresenter<?> providePresenter(AccountEnabledActivity target) {
      return target.createPresenter();
    }
  }
}
