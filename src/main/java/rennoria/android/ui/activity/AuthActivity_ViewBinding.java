/*
 * Fills the nine view fields of AuthActivity from a root view and clears them on unbind. Each
 * lookup passes its field name so a missing or mistyped view is reported by field, and the Google
 * button is looked up as a SignInButton, so the layout must use that class for btn_google_login.
 */
package rennoria.android.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.common.SignInButton;

import rennoria.android.R;

public class AuthActivity_ViewBinding implements Unbinder {
  private AuthActivity target;

  /**
   * All lookups run in the constructor, so the activity's fields are ready as soon as binding
   * returns, and a failing lookup stops the ones after it.
   */
  public AuthActivity_ViewBinding(AuthActivity target, View source) {
    this.target = target;

    target.mEtEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'mEtEmail'", EditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    target.mBtnLoginOrRegister = Utils.findRequiredViewAsType(source, R.id.btn_login_or_register, "field 'mBtnLoginOrRegister'", Button.class);
    target.mTvTermsAndCondition = Utils.findRequiredViewAsType(source, R.id.tv_terms_and_condition, "field 'mTvTermsAndCondition'", TextView.class);
    target.mTvForgotPassword = Utils.findRequiredViewAsType(source, R.id.tv_forgot_password, "field 'mTvForgotPassword'", TextView.class);
    target.mTvAppVersion = Utils.findRequiredViewAsType(source, R.id.tv_app_version, "field 'mTvAppVersion'", TextView.class);
    target.mBtnFbLogin = Utils.findRequiredViewAsType(source, R.id.btn_fb_login, "field 'mBtnFbLogin'", Button.class);
    target.mBtnGoogleLogin = Utils.findRequiredViewAsType(source, R.id.btn_google_login, "field 'mBtnGoogleLogin'", SignInButton.class);
    target.mBtnTwitterLogin = Utils.findRequiredViewAsType(source, R.id.btn_twitter_login, "field 'mBtnTwitterLogin'", Button.class);
  }

  @Override
  public void unbind() {
    AuthActivity target = this.target;
    // Once the first unbind has cleared target, later calls return here; otherwise every field is
    // nulled so the activity no longer holds any of these views.
    if (target == null) {
      return;
    }
    this.target = null;

    target.mEtEmail = null;
    target.mEtPassword = null;
    target.mBtnLoginOrRegister = null;
    target.mTvTermsAndCondition = null;
    target.mTvForgotPassword = null;
    target.mTvAppVersion = null;
    target.mBtnFbLogin = null;
    target.mBtnGoogleLogin = null;
    target.mBtnTwitterLogin = null;
  }

}
