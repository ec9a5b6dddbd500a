/*
 * Sign-in screen offering email and password login plus Facebook, Google and Twitter buttons, each
 * sent to its own presenter. The Facebook and Google flows start when their presenter calls
 * logInFb or logInGoogle, which show a progress dialog and launch the provider; results return
 * through onActivityResult to the matching presenter, and a success token is handed to the login
 * presenter's loadProfile. The successSignIn callback then picks the next screen from the
 * subscription and clears the task. Dialog button callbacks are forwarded to the login presenter
 * along with the dialog's tag.
 */
package rennoria.android.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.arellomobile.mvp.MvpAppCompatActivity;
import com.google.android.gms.common.SignInButton;

import java.util.List;

import rennoria.android.R;
import rennoria.android.application.RennoriaApplication;
import rennoria.android.mvp.model.api.network.ApiUrl;
import rennoria.android.mvp.model.plan.Subscription;
import rennoria.android.mvp.presenter.FacebookLoginPresenter;
import rennoria.android.mvp.presenter.GoogleSignInPresenter;
import rennoria.android.mvp.presenter.LoginPresenter;
import rennoria.android.mvp.presenter.TwitterLoginPresenter;
import rennoria.android.mvp.view.FacebookLoginView;
import rennoria.android.mvp.view.GoogleLoginView;
import rennoria.android.mvp.view.MainView;
import rennoria.android.mvp.view.TwitterLogInView;
import rennoria.android.ui.dialog.AppDialog;
import rennoria.android.utils.AnalyticsLogger;
import rennoria.android.utils.AppUtil;
import rennoria.android.utils.ProgressDialogUtils;
import rennoria.android.utils.ToastUtils;

public class AuthActivity extends MvpAppCompatActivity implements View.OnClickListener, TwitterLogInView,
        MainView, FacebookLoginView, GoogleLoginView, AppDialog.AlertDialogListener{

    private final String TAG = AuthActivity.class.getSimpleName();

    /**
     * Extra keys set by the account verification screen; the verification flag is read again in
     * successSignIn and copied to the walkthrough.
     */
    public static final String EXTRA_USER_EMAIL = "EXTRA_USER_EMAIL";
    public static final String EXTRA_IS_FROM_ACCOUNT_VERIFICATION = "EXTRA_IS_FROM_ACCOUNT_VERIFICATION";

    /**
     * Request codes for startActivityForResult. They must differ from each other and from the
     * value of com.facebook.FacebookSdk.getCallbackRequestCodeOffset(), which onActivityResult checks first.
     */
    private static final int GOOGLE_LOGIN_RC = 101;
    private static final int TWITTER_LOGIN_RC = 140;

    LoginPresenter signInPresenter;
    FacebookLoginPresenter facebookPresenter;
    GoogleSignInPresenter googlePresenter;
    TwitterLoginPresenter twitterPresenter;

    /**
     * Replaced on every showProgressDialog call; dismissProgressDialog closes only the dialog
     * stored here.
     */
    private AppDialog progressDialog;

    @BindView(R.id.et_email)
    EditText mEtEmail;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.btn_login_or_register)
    Button mBtnLoginOrRegister;
    @BindView(R.id.tv_terms_and_condition)
    TextView mTvTermsAndCondition;
    @BindView(R.id.tv_forgot_password)
    TextView mTvForgotPassword;
    @BindView(R.id.tv_app_version)
    TextView mTvAppVersion;
    @BindView(R.id.btn_fb_login)
    Button mBtnFbLogin;
    @BindView(R.id.btn_google_login)
    SignInButton mBtnGoogleLogin;
    @BindView(R.id.btn_twitter_login)
    Button mBtnTwitterLogin;

    LoginPresenter createPresenter() {
        // The email is the one the verification screen put in the intent; with no intent or no
        // extra the presenter gets null.
        String userEmail = getIntent() != null && getIntent().hasExtra(EXTRA_USER_EMAIL)
                ? getIntent().getStringExtra(EXTRA_USER_EMAIL) : null;

        return new LoginPresenter(userEmail);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reports the same screen name to the application analytics and to both AnalyticsLogger
        // calls.
        RennoriaApplication.analytics.setCurrentScreen(this, "Sign.In.Initiated", null);
        AnalyticsLogger.logEvent("Screen Initiated", "Screen Name", "Sign.In.Initiated");
        AnalyticsLogger.logScreen("Sign.In.Initiated");

        setContentView(R.layout.activity_auth);
        ButterKnife.bind(this);

        // Must follow ButterKnife.bind, since the listeners are attached to the bound fields.
        bindClickListeners();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Attaches the view to the presenters before forwarding the result, so view callbacks the
        // presenters make reach this screen.
        getMvpDelegate().onAttach();
        // Facebook results are recognised by the SDK's own request code and passed on unchanged;
        // any code matching neither this nor the switch below is ignored.
        if (requestCode == com.facebook.FacebookSdk.getCallbackRequestCodeOffset()) {
            facebookPresenter.onActivityResult(requestCode, resultCode, data);
            return;
        }
        switch (requestCode) {
            case GOOGLE_LOGIN_RC:
                // The Google presenter gets only the result code and data; the request code is
                // implied by this case.
                googlePresenter.onSignInResult(resultCode, data);
                break;
            case TWITTER_LOGIN_RC:
                twitterPresenter.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden on every click, the forgot-password link included.
        AppUtil.hideKeyboard(this);
        switch (v.getId()) {
            case R.id.btn_login_or_register:

                // Both inputs are trimmed, so surrounding spaces never reach the presenter and
                // blank input arrives as an empty string.
                signInPresenter.login(mEtEmail.getText().toString().trim(),
                        mEtPassword.getText().toString().trim());
                break;
            case R.id.btn_fb_login:
                facebookPresenter.loginWithFacebook();
                break;
            case R.id.btn_google_login:
                googlePresenter.startSignIn();
                break;
            case R.id.btn_twitter_login:
                twitterPresenter.login(this);
                break;
            case R.id.tv_forgot_password:
                openPasswordReset();
                break;
        }
    }

    private void bindClickListeners() {
        mBtnLoginOrRegister.setOnClickListener(this);
        mBtnFbLogin.setOnClickListener(this);
        mBtnGoogleLogin.setOnClickListener(this);
        mBtnTwitterLogin.setOnClickListener(this);
        mTvForgotPassword.setOnClickListener(this);
    }

    @Override
    public void setMovementMethods() {
        // Lets links inside the terms text react to taps; without a LinkMovementMethod the spans
        // are shown but cannot be clicked.
        mTvTermsAndCondition.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void setupPreEmail(String email) {
        // A null or empty email leaves the field untouched, so anything already typed stays.
        if (TextUtils.isEmpty(email)) {
            return;
        }
        mEtEmail.setText(email);
    }

    @Override
    public void logInFb(com.facebook.login.LoginManager loginManager, List<String> permissions) {
        // The dialog opens before the SDK login; the failure, error and cancel callbacks dismiss
        // it, while success leaves it up during loadProfile.
        showProgressDialog();
        loginManager.logInWithReadPermissions(this, permissions);
    }

    @Override
    public void showFbLoginSuccess(String fbToken) {
        Log.d(TAG, "successFbLogIn");

        AnalyticsLogger.logEvent("Authorization", "Type", "Facebook");
        // The Facebook token takes the same loadProfile path as the Google token.
        signInPresenter.loadProfile(fbToken);
    }

    @Override
    public void showFbLoginFailure(String message) {
        dismissProgressDialog();
        ToastUtils.showToast(this, message, 4000);
    }

    @Override
    public void showFbLoginError(int messageRes) {
        dismissProgressDialog();
        ToastUtils.showToast(this, getString(messageRes), 4000);
    }

    @Override
    public void showFbLoginCanceled() {
        dismissProgressDialog();
    }

    @Override
    public void setGoogleLogInBtnText(int stringRes) {
        // Sets the text of the first TextView child only; with no TextView child the call changes
        // nothing.
        for (int i = 0; i < mBtnGoogleLogin.getChildCount(); i++) {
            View v = mBtnGoogleLogin.getChildAt(i);
            if (v instanceof TextView) {
                ((TextView) v).setText(stringRes);
                return;
            }
        }
    }

    @Override
    public void customizeGoogleLoginButton() {
        for (int i = 0; i < mBtnGoogleLogin.getChildCount(); i++) {
            View childView = mBtnGoogleLogin.getChildAt(i);
            // Only the first Button child is styled; as Button extends TextView, this may be the
            // same child setGoogleLogInBtnText relabels.
            if (childView instanceof Button) {
                Button button = (Button) childView;
                button.setBackgroundResource(R.drawable.selector_button_google_login);
                button.setTextColor(ContextCompat.getColor(this, android.R.color.white));
                // The single-argument setTextSize uses scaled pixels, so 14 follows the user's
                // font scale.
                button.setTextSize(14);

                // Height and padding are given in dp and turned into pixels: at density 2.0, 50
                // becomes 100 px and 20 becomes 40 px, truncated by the int cast.
                float density = getResources().getDisplayMetrics().density;
                button.setHeight((int) (50f * density));
                button.setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(this, R.drawable.google_plus), null, null, null);
                int padding = (int) (20f * density);
                button.setPadding(padding, 0, padding, 0);
                return;
            }
        }
    }

    @Override
    public void logInGoogle(Intent intent) {
        // The dialog stays open for the whole Google flow; showFailedGoogleLogIn is what dismisses
        // it on failure.
        showProgressDialog();
        startActivityForResult(intent, GOOGLE_LOGIN_RC);
    }

    @Override
    public void showSuccessGoogleLogIn(String token) {
        Log.d(TAG, "successGoogleLogIn");
        AnalyticsLogger.logEvent("Authorization", "Type", "Google");
        signInPresenter.loadProfile(token);
    }

    @Override
    public void showFailedGoogleLogIn(int messageRes) {
        dismissProgressDialog();
        // A zero resource id means a failure with no message: the dialog closes but no toast is
        // shown.
        if (messageRes == 0) {
            return;
        }
        ToastUtils.showToast(this, getString(messageRes), 4000);
    }

    @Override
    public void onTwitterLogInSucceeded(String token) {
        Log.d(TAG, "successTwitterLogIn");
    }

    @Override
    public void onTwitterLogInFailed(String message) {
        Log.d(TAG, "failedTwitterLogIn. Error message: " + message);
    }

    @Override
    public void authFailedWithMessage(String message) {
        ToastUtils.showToast(this, message, 4000);
    }

    @Override
    public void authFailed(int messageRes) {
        ToastUtils.showToast(this, getString(messageRes), 4000);
    }

    @Override
    public void successEmailAuth() {
        AnalyticsLogger.logEvent("Authorization", "Type", "Email");
    }

    @Override
    public void successSignIn(Subscription subscription) {
        // getNote must not be null, because switching on a null String throws; any note other than
        // "free" leads to the connection screen.
        switch (subscription.getNote()) {
            case "free": {
                // A free trial opens the walkthrough; free without a trial opens the premium
                // screen with the subscription attached.
                if (subscription.isTrial()) {
                    Intent intent = new Intent(this, WalkthroughActivity.class);
                    boolean isFromAccountVerification;
                    // Defaults to false when there is no intent or no extra, and the value is
                    // passed on so the walkthrough knows the sign-in followed verification.
                    if (getIntent() != null && getIntent().hasExtra(EXTRA_IS_FROM_ACCOUNT_VERIFICATION)) {
                        isFromAccountVerification = getIntent().getBooleanExtra(EXTRA_IS_FROM_ACCOUNT_VERIFICATION, false);
                    } else {
                        isFromAccountVerification = false;
                    }

                    intent.putExtra(EXTRA_IS_FROM_ACCOUNT_VERIFICATION, isFromAccountVerification);
                    // Each destination clears the task, so this screen is removed and back does
                    // not return to it.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, GoPremiumActivity.class);
                    // The premium and connection screens get the subscription under the same extra
                    // key, which requires Subscription to be Serializable or Parcelable.
                    intent.putExtra("EXTRA_TUNNELO_USER", subscription);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
                break;
            }
            default: {
                Intent intent = new Intent(this, ConnectionActivity.class);
                intent.putExtra("EXTRA_TUNNELO_USER", subscription);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        }
    }

    @Override
    public void successSignUp(String email) {
        Log.d(TAG, "Success SignUp");

        // A null email skips navigation; a non-null email opens the sign-up screen but is not
        // passed to it.
        if (email == null) return;

        Intent intent = new Intent(this, SignUpActivity.class);
        startActivity(intent);
    }

    @Override
    public void showFormError(int loginError, int passwordError) {
        // A 0 id clears that field's error, so passing 0 for both removes both messages.
        mEtEmail.setError(loginError == 0 ? null : getString(loginError));
        mEtPassword.setError(passwordError == 0 ? null : getString(passwordError));
    }

    @Override
    public void hideFormError() {
        mEtEmail.setError(null);
        mEtPassword.setError(null);
    }

    @Override
    public void showProgressDialog() {
        progressDialog = ProgressDialogUtils.showProgressDialog(this, false);
    }

    @Override
    public void dismissProgressDialog() {
        ProgressDialogUtils.dismissProgressDialog(progressDialog);
    }

    @Override
    public void customizeForgotPassword() {
        Spannable textPD = Spannable.Factory.getInstance().newSpannable(getString(R.string.forgot_password));
        // Underlines the whole string, from index 0 to its length.
        textPD.setSpan(new UnderlineSpan(), 0, textPD.length(), 0);
        mTvForgotPassword.setText(textPD);
    }

    @Override
    public void showInfoDialog(String title, String message) {
        // A null or empty message shows nothing, even when a title is given.
        if (TextUtils.isEmpty(message)) {
            return;
        }

        new AppDialog.Builder(false)
                .setCancelable(true)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.dialog_button_ok)
                .build()
                .show(getSupportFragmentManager(), "INFO_DIALOG");
    }

    public void openInBrowser(String url) {
        AppUtil.openUrl(this, url);
    }

    @Override
    public void softWareVersionDeprecated() {
        // Requested as non-cancelable, unlike the info dialog, and shown under the UPGRADE_APP
        // tag.
        new AppDialog.Builder(false)
                .setCancelable(false)
                .setMessage(R.string.msg_upgrade_app)
                .setPositiveButton(R.string.dialog_button_open_store)
                .build()
                .show(getSupportFragmentManager(), "UPGRADE_APP");
    }

    @Override
    public void showStore(String url) {
        // If no app handles the URL as a view intent, the same URL is opened through
        // AppUtil.openUrl instead.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            openInBrowser(url);
        }
    }

    @Override
    public void onDialogPositive( String tag,  DialogInterface dialogInterface) {
        // Every positive button goes to onUpgradeClicked with its tag, so the presenter has to
        // tell the upgrade dialog from the info dialog by that tag.
        signInPresenter.onUpgradeClicked(tag, dialogInterface);
    }

    @Override
    public void onDialogNegative( String tag,  DialogInterface dialogInterface) {
        // Negative buttons map to onDialogDismissed and neutral ones below to onDialogCancelled,
        // each with the dialog tag.
        signInPresenter.onDialogDismissed(tag, dialogInterface);
    }

    @Override
    public void onDialogNeutral( String tag,  DialogInterface dialogInterface) {
        signInPresenter.onDialogCancelled(tag, dialogInterface);
    }

    @Override
    public void setupAppVersion() {
        // The version name and number are fixed in this call and filled into the tv_app_version
        // format string in that order.
        mTvAppVersion.setText(String.format(
                getString(R.string.tv_app_version),
                "1.0.15", 173));
    }

    private void openPasswordReset() {
        // The reset page address is the API base URL plus the reset_password_page_url string by
        // plain concatenation, so any separating slash must come from one of the two.
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(ApiUrl.buildBaseUrl().concat(getString(R.string.reset_password_page_url))));
        startActivity(intent);
    }
}
