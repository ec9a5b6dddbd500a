package rennoria.android.ui.activity;

import java.util.ArrayList;
import java.util.List;

import rennoria.android.mvp.presenter.AccountVerificationPresenter;

/**
 * Presenter binder for rennoria.android.ui.activity.AccountEnabledActivity.
 */
public class AccountEnabledPresenterBindings
    extends com.a.a.j<AccountEnabledActivity> {
  /**
   * Returns one binding, for the single presenter field; the list capacity of 1 matches.
   */
  @Override
  public List<com.a.a.a.a_2<AccountEnabledActivity>> a() {
    List<com.a.a.a.a_2<AccountEnabledActivity>> bindings = new ArrayList<>(1);
    bindings.add(new PresenterFieldBinding());
    return bindings;
  }

  public class PresenterFieldBinding extends com.a.a.a.a_2<AccountEnabledActivity> {
    public PresenterFieldBinding() {
      // The declared name mPresenter differs from the field actually written, target.presenter.
      super("mPresenter", com.a.a.a.b.LOCAL, null, AccountVerificationPresenter.class);
    }

    @Override
    public void a(AccountEnabledActivity target, com.a.a.g presenter) {
      target.presenter = (AccountVerificationPresenter) presenter;
    }

    @Override
    public com.a.a.g<?> b(AccountEnabledActivity target) {
      // The presenter instance comes from the activity's own createPresenter().
      return target.createPresenter();
    }
  }
}
