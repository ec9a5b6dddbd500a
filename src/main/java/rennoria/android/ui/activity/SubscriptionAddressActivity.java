/*
 * Collects the billing name, country and optional company address for a subscription and hands
 * them to ProfileEditPresenter.validateAndSubmit. Clicks and checkbox changes are passed on as raw
 * values. The presenter answers through the CreditCardView methods: per-field errors, toasts,
 * dialogs, progress, the company block's visibility, or success. On success the new Subscription
 * and the trial flag travel on to RecapitulationActivity. The trial flag read from
 * EXTRA_IS_FROM_START_FREE_TRIAL sets both the presenter's mode and the analytics screen names.
 */
package rennoria.android.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.arellomobile.mvp.MvpAppCompatActivity;
import com.hbb20.CountryCodePicker;

import java.math.BigDecimal;

import rennoria.android.R;
import rennoria.android.application.RennoriaApplication;
import rennoria.android.mvp.model.api.account.Subscription;
import rennoria.android.mvp.presenter.ProfileEditPresenter;
import rennoria.android.mvp.view.CreditCardView;
import rennoria.android.ui.dialog.AppDialog;
import rennoria.android.utils.AnalyticsLogger;
import rennoria.android.utils.AppUtil;
import rennoria.android.utils.ProgressDialogUtils;

public class SubscriptionAddressActivity extends MvpAppCompatActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, CountryCodePicker.OnCountryChangeListener, CreditCardView {

    private final String tag = SubscriptionAddressActivity.class.getSimpleName();

    @BindView(R.id.iv_subscr_address_close)
    ImageView mIvClose;

    @BindView(R.id.et_subscr_address_first_name)
    EditText mEtFirstName;

    @BindView(R.id.et_subscr_address_last_name)
    EditText mEtLastName;

    @BindView(R.id.chb_subscr_address_company)
    CheckBox mChbCompany;

    @BindView(R.id.et_subscr_address_company_name)
    EditText mEtCompanyName;

    @BindView(R.id.et_subscr_address_company_vat)
    EditText mEtCompanyVat;

    @BindView(R.id.et_subscr_address_line_1)
    EditText mEtCompanyAddressOne;

    @BindView(R.id.et_subscr_address_line_2)
    EditText mEtCompanyAddressTwo;

    @BindView(R.id.et_subscr_address_company_city)
    EditText mEtCompanyCity;

    @BindView(R.id.et_subscr_address_company_postal_code)
    EditText mEtCompanyPostalCode;

    @BindView(R.id.chb_subscr_address_accept_terms)
    CheckBox mChbTerms;

    @BindView(R.id.chb_subscr_address_established)
    CheckBox mChbEstablished;

    @BindView(R.id.ccp_subscr_address_establish)
    CountryCodePicker mCountryCodePicker;

    @BindView(R.id.btn_subscr_address_proceed)
    Button mBtnProceedCreateSubscription;

    @BindView(R.id.ll_subscr_address_company_data_container)
    LinearLayout mLlCompanyDataContainer;

    @BindView(R.id.ll_subscr_address_location)
    LinearLayout mLlLocation;

    @BindView(R.id.tv_subscr_address_terms)
    TextView mTvTerms;

    private AppDialog progressDialog;

    ProfileEditPresenter presenter;

    /**
     * The presenter gets only the trial flag, which is true only when the extra is present and
     * true; a missing intent or extra means a paid plan.
     */
    ProfileEditPresenter createPresenter() {
        return new ProfileEditPresenter(getIntent() != null && getIntent().hasExtra("EXTRA_IS_FROM_START_FREE_TRIAL")
                && getIntent().getBooleanExtra("EXTRA_IS_FROM_START_FREE_TRIAL", false));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Screen names follow the same trial test: Trial.Initiated.User.Info or
        // Premium.Initiated.User.Info.
        RennoriaApplication.analytics.setCurrentScreen(this, getIntent() != null && getIntent().hasExtra("EXTRA_IS_FROM_START_FREE_TRIAL")
                && getIntent().getBooleanExtra("EXTRA_IS_FROM_START_FREE_TRIAL", false) ? "Trial.Initiated.User.Info" : "Premium.Initiated.User.Info", null);
        AnalyticsLogger.logEvent("Screen Initiated", "Screen Name", getIntent() != null && getIntent().hasExtra("EXTRA_IS_FROM_START_FREE_TRIAL")
                && getIntent().getBooleanExtra("EXTRA_IS_FROM_START_FREE_TRIAL", false) ? "Trial.Initiated.User.Info" : "Premium.Initiated.User.Info");
        AnalyticsLogger.logScreen(getIntent() != null && getIntent().hasExtra("EXTRA_IS_FROM_START_FREE_TRIAL")
                && getIntent().getBooleanExtra("EXTRA_IS_FROM_START_FREE_TRIAL", false) ? "Trial.Initiated.User.Info" : "Premium.Initiated.User.Info");
        setContentView(R.layout.activity_subscription_address);
        ButterKnife.bind(this);
        setupListeners();
        // Fills the established checkbox label with the picker's current country name. This must
        // follow bind, and onCountrySelected repeats it whenever the country changes.
        mChbEstablished.setText(String.format(this.getString(R.string.text_chb_subscr_address_established),
                mCountryCodePicker.getSelectedCountryName()));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_subscr_address_proceed:
                // All text fields are trimmed, so input of only spaces arrives as an empty string.
                // The country is sent as the picker's name code rather than its display name. The
                // company fields are sent whether or not the company box is checked, leaving the
                // presenter to decide whether they count.
                presenter.validateAndSubmit(mEtFirstName.getText().toString().trim(),
                        mEtLastName.getText().toString().trim(),
                        mCountryCodePicker.getSelectedCountryNameCode(),
                        mChbCompany.isChecked(),
                        mEtCompanyName.getText().toString().trim(),
                        mEtCompanyVat.getText().toString().trim(),
                        mEtCompanyAddressOne.getText().toString().trim(),
                        mEtCompanyAddressTwo.getText().toString().trim(),
                        mEtCompanyCity.getText().toString().trim(),
                        mEtCompanyPostalCode.getText().toString().trim(),
                        mChbTerms.isChecked(), mChbEstablished.isChecked());
                break;
            case R.id.iv_subscr_address_close:
                // Closing goes through the presenter; this screen only finishes when finishScreen
                // is called.
                presenter.onCancel();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Any change to the terms or established box, checked or unchecked, resets the red
        // highlight that showFormError sets. The company box only reports its state to the
        // presenter; the company fields are shown or hidden in
        // changeCompanyDataContainerVisibility.
        switch (compoundButton.getId()) {
            case R.id.chb_subscr_address_accept_terms:
                mChbTerms.setTextColor(Color.BLACK);
                mChbTerms.setLinkTextColor(Color.BLACK);
                break;
            case R.id.chb_subscr_address_company:
                presenter.onCompanyChecked(isChecked);
                break;
            case R.id.chb_subscr_address_established:
                mChbEstablished.setTextColor(Color.BLACK);
                break;
            default:
                break;
        }
    }

    @Override
    public void finishScreen() {
        finish();
    }

    @Override
    public void showFormError(int errorFirstName, int errorLastName, int errorCode, int errorCompanyName, int errorCompanyAddress, int errorCompanyCity, int errorPostalCode, boolean isTermsAccepted, boolean isEstablishedAccepted) {
        // Each int is a string resource id where 0 means no error: 0 clears that field's error
        // with null, and any other id shows its text. For example, errorFirstName 0 with
        // errorLastName set to a message id clears the first-name error and marks the last name.
        // The VAT field and the second address line have no error parameter.
        mEtFirstName.setError(errorFirstName == 0 ? null : this.getString(errorFirstName));
        mEtLastName.setError(errorLastName == 0 ? null : this.getString(errorLastName));
        mEtCompanyName.setError(errorCompanyName == 0 ? null : this.getString(errorCompanyName));
        mEtCompanyAddressOne.setError(errorCompanyAddress == 0 ? null : this.getString(errorCompanyAddress));
        mEtCompanyCity.setError(errorCompanyCity == 0 ? null : this.getString(errorCompanyCity));
        mEtCompanyPostalCode.setError(errorPostalCode == 0 ? null : this.getString(errorPostalCode));

        // errorCode is not tied to a field and appears as a toast instead.
        if (errorCode != 0) showMessageCode(errorCode);
        if (!isTermsAccepted) {
            // An unaccepted box asks its parent to bring it into focus and turns red; if both are
            // unaccepted, the established box makes its request last.
            mChbTerms.getParent().requestChildFocus(mChbTerms, mChbTerms);
            mChbTerms.setTextColor(Color.RED);
            mChbTerms.setLinkTextColor(Color.RED);
        }
        if (!isEstablishedAccepted) {
            mChbEstablished.getParent().requestChildFocus(mChbEstablished, mChbEstablished);
            mChbEstablished.setTextColor(Color.RED);
        }
    }

    @Override
    public void hideFormError() {
        // Undoes every visual mark showFormError can set; toasts already shown are not affected.
        mChbTerms.setTextColor(Color.BLACK);
        mChbTerms.setLinkTextColor(Color.BLACK);
        mChbEstablished.setTextColor(Color.BLACK);
        mEtFirstName.setError(null);
        mEtLastName.setError(null);
        mEtCompanyName.setError(null);
        mEtCompanyAddressOne.setError(null);
        mEtCompanyCity.setError(null);
        mEtCompanyPostalCode.setError(null);
    }

    @Override
    public void showMessageCode(int resId) {
        Toast.makeText(this, this.getString(resId), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showMessageText(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showInfoDialog(String title, String message) {
        // A null or empty message shows nothing, even if a title is given.
        if (TextUtils.isEmpty(message)) return;
        (new AppDialog.Builder(false)).setCancelable(true).setTitle(title)
                .setMessage(message).setPositiveButton(R.string.dialog_button_ok).build()
                .show(getSupportFragmentManager(), "INFO_DIALOG");
    }

    @Override
    public void showProgressDialog() {
        progressDialog = ProgressDialogUtils.showProgressDialog(SubscriptionAddressActivity.this, false);
    }

    @Override
    public void dismissProgressDialog() {
        ProgressDialogUtils.dismissProgressDialog(progressDialog);
    }

    @Override
    public void changeCompanyDataContainerVisibility(boolean isVisible) {
        // Showing the block moves focus to the company name. Hiding it closes the keyboard and
        // drops focus, so input does not stay on a hidden field. The typed values are kept either
        // way and are still sent on proceed.
        mLlCompanyDataContainer.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        if (isVisible) {
            mEtCompanyName.requestFocus();
        } else {
            AppUtil.hideKeyboard(SubscriptionAddressActivity.this);
            mEtCompanyName.clearFocus();
        }
    }

    @Override
    public void setMovementMethods() {
        // LinkMovementMethod lets link spans in the terms text respond to taps; without it the
        // links are displayed but do nothing.
        mTvTerms.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void successCreateSubscription(boolean isTrial, Subscription subscription) {
        // The total is treated as hundredths: 1299 is logged as 12.99. Dividing by 100 always
        // gives a terminating decimal, so BigDecimal.divide without a rounding mode does not throw
        // here.
        AnalyticsLogger.logCheckout(String.valueOf(subscription.getId()), subscription.getPlan().getName(), new BigDecimal(subscription.getTotal()).divide(new BigDecimal(100)), subscription.getCurrency());
        // Opens the recap screen with the two extras that RecapitulationActivity.createPresenter
        // reads. This screen is not finished, so back returns to the form.
        Intent intent = new Intent(SubscriptionAddressActivity.this, RecapitulationActivity.class);
        intent.putExtra("EXTRA_IS_FROM_START_FREE_TRIAL", isTrial);
        intent.putExtra("EXTRA_USER_SUBSCRIPTION", subscription);
        startActivity(intent);
    }

    @Override
    public void logAddBillingDetailsEvent(String countryCode, String subType) {
        // Builds one readable value: countryCode DE and subType S give
        // BillingAddress{countryCode='DE', subscriptionType='S'}.
        AnalyticsLogger.logEvent("Add Billing Details", "User Info", "BillingAddress{" +
                "countryCode='" + countryCode + '\'' +
                ", subscriptionType='" + subType +
                '\'' +
                '}');
    }

    @Override
    public void openAuthScreen() {
        Intent intent = new Intent(this, AuthActivity.class);
        // setFlags with NEW_TASK and CLEAR_TASK leaves the auth screen as the only one in the
        // task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }


    /**
     * Must run after ButterKnife.bind, since every field used here is null before it. The activity
     * is the single listener for clicks, checkbox changes and country changes.
     */
    private void setupListeners() {
        mIvClose.setOnClickListener(this);
        mLlLocation.setOnClickListener(this);
        mBtnProceedCreateSubscription.setOnClickListener(this);
        mChbCompany.setOnCheckedChangeListener(this);
        mChbTerms.setOnCheckedChangeListener(this);
        mChbEstablished.setOnCheckedChangeListener(this);
        mCountryCodePicker.setOnCountryChangeListener(this);
    }

    @Override
    public void onCountrySelected() {
        // Keeps the established label in step with the picker, using the same format as onCreate.
        mChbEstablished.setText(String.format(this.getString(R.string.text_chb_subscr_address_established),
                mCountryCodePicker.getSelectedCountryName()));
    }
}
