/*
 * Shows the outcome of an account verification link and lets the presenter drive the screen.
 * Close, login and back are all sent to the presenter, which answers through the StatusView
 * callbacks here: toggling the wait and done containers, showing toasts, finishing, or opening the
 * sign-in screen with the user's email. The first URI comes from the launching intent when the
 * presenter is built, and each later intent delivered to the running activity is stored and its
 * URI passed to verifyAccount.
 */
package rennoria.android.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.arellomobile.mvp.MvpAppCompatActivity;

import rennoria.android.R;
import rennoria.android.mvp.presenter.AccountVerificationPresenter;
import rennoria.android.mvp.view.StatusView;

public class AccountEnabledActivity extends MvpAppCompatActivity implements View.OnClickListener, StatusView {

    private final String TAG = AccountEnabledActivity.class.getSimpleName();

    AccountVerificationPresenter presenter;
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.ll_done_container)
    LinearLayout mLlDoneContainer;
    @BindView(R.id.ll_wait_container)
    LinearLayout mLlWaitContainer;
    @BindView(R.id.btn_login)
    Button mBtnLogin;

    /**
     * getIntent can be null here, so the URI falls back to null rather than throwing.
     */
    AccountVerificationPresenter createPresenter() {
        Uri intentUri = getIntent() != null ? getIntent().getData() : null;
        return new AccountVerificationPresenter(intentUri);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_enabled);
        ButterKnife.bind(this);

        bindClickListeners();
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        // Must come before handleIntent, which reads getIntent(); without it the earlier intent's
        // URI would be verified again.
        setIntent(intent);
        // Attaches the view to its presenter again before the presenter is asked to verify.
        getMvpDelegate().onAttach();

        handleIntent();
    }

    private void handleIntent() {
        if (getIntent() == null) return;

        Uri uri = getIntent().getData();
        // An intent with no data is ignored and the screen stays as it is.
        if (uri != null) {
            presenter.verifyAccount(uri);
        }
    }

    /**
     * Close and login both go through onCloseClick. Leaving the screen is left to the presenter's
     * callbacks.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
            case R.id.btn_login:
                presenter.onCloseClick();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes to the same presenter call as the close button and super is not called, so the
        // system's default finish is skipped.
        presenter.onCloseClick();
    }

    @Override
    public void closeActivity() {
        finish();
    }

    @Override
    public void openAuthScreen(String email) {
        Intent callbackIntent = new Intent(this, AuthActivity.class);
        callbackIntent.putExtra(AuthActivity.EXTRA_USER_EMAIL, email);
        callbackIntent.putExtra(AuthActivity.EXTRA_IS_FROM_ACCOUNT_VERIFICATION, true);
        // NEW_TASK with CLEAR_TASK removes the current task, so this screen is gone and back from
        // the sign-in screen does not return here.
        callbackIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(callbackIntent);
    }

    @Override
    public void showMessage(int resId) {
        Toast.makeText(this, getString(resId), Toast.LENGTH_LONG).show();
    }

    @Override
    public void changeDoneContainerVisibility(boolean connected) {
        mLlDoneContainer.setVisibility(connected ? View.VISIBLE : View.GONE);
    }

    @Override
    public void changeWaitContainerVisibility(boolean enabled) {
        mLlWaitContainer.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    /**
     * Must run after ButterKnife.bind, because both fields are null until binding fills them.
     */
    private void bindClickListeners() {
        mIvClose.setOnClickListener(this);
        mBtnLogin.setOnClickListener(this);
    }
}
