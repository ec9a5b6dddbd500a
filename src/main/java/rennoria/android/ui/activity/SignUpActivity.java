/*
 * Records the sign-in-in-progress screen in analytics, inflates the layout and binds the close
 * image, then routes its clicks to ProtectionInfoPresenter.
 */
package rennoria.android.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.arellomobile.mvp.MvpAppCompatActivity;

import rennoria.android.R;
import rennoria.android.application.RennoriaApplication;
import rennoria.android.mvp.presenter.ProtectionInfoPresenter;
import rennoria.android.mvp.view.CloseableView;
import rennoria.android.utils.AnalyticsLogger;

/**
 * Screen with a single close control. Closing goes through the presenter, which ends the screen
 * via closeActivity.
 */
public class SignUpActivity extends MvpAppCompatActivity implements View.OnClickListener, CloseableView {

    private final String tag = SignUpActivity.class.getSimpleName();

    ProtectionInfoPresenter presenter;

    @BindView(R.id.iv_close_sign_up)
    ImageView mIvClose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same fixed screen name goes to all three analytics calls, with no Trial or Premium
        // choice as on the payment screens.
        RennoriaApplication.analytics.setCurrentScreen(this, "Sign.In.In.Progress", null);
        AnalyticsLogger.logEvent("Screen Initiated", "Screen Name", "Sign.In.In.Progress");
        AnalyticsLogger.logScreen("Sign.In.In.Progress");
        setContentView(R.layout.activity_sign_up);
        // Binding must follow setContentView and precede setupListeners, since mIvClose is only
        // set by the bind.
        ButterKnife.bind(this);
        setupListeners();
    }

    private void setupListeners() {
        mIvClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close_sign_up:
                // The close button does not finish directly; finish only happens when the
                // presenter calls closeActivity.
                presenter.onCloseClick();
                break;
            // Clicks from any other view are ignored.
            default:
                break;
        }
    }

    @Override
    public void closeActivity() {
        finish();
    }
}
