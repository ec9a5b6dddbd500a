/*
 * Shows a billing address form with an optional company section and leaves every decision to
 * BillingAddressPresenter. Clicks, the company checkbox and the save button pass trimmed field
 * text to the presenter. The presenter calls back through the FormView methods to fill the form,
 * mark errors, show toasts or dialogs, toggle the company section and navigate. Views are bound in
 * onViewCreated, so any callback that touches a view needs the view to exist first. Screen
 * analytics are logged on each view creation, and again when the company section opens with the
 * pro flag set.
 */
package rennoria.android.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hbb20.CountryCodePicker;

import rennoria.android.R;
import rennoria.android.application.RennoriaApplication;
import rennoria.android.mvp.model.api.account.AddressInfo;
import rennoria.android.mvp.model.api.account.Subscription;
import rennoria.android.mvp.presenter.BillingAddressPresenter;
import rennoria.android.mvp.view.FormView;
import rennoria.android.ui.activity.ConnectionActivity;
import rennoria.android.ui.dialog.AppDialog;
import rennoria.android.utils.AnalyticsLogger;
import rennoria.android.utils.AppUtil;
import rennoria.android.utils.ProgressDialogUtils;
import rennoria.android.utils.ToastUtils;

/**
 * One instance acts as click listener, checkbox listener and FormView, so widget events and
 * presenter callbacks all arrive at the same object.
 */
public class BillingDetailsFragment extends BaseDrawerFragment
                                    implements View.OnClickListener, CompoundButton.OnCheckedChangeListener,
                                               FormView {

    @BindView(R.id.toolbar_billing_details) Toolbar mToolbar;
    @BindView(R.id.iv_drawer_menu)          ImageView mIvDrawerMenu;
    @BindView(R.id.tv_drawer_title)         TextView mTvDrawerTitle;
    @BindView(R.id.iv_drawer_close)         ImageView mIvCloseScreen;

    @BindView(R.id.et_subscr_address_first_name)    EditText mEtFirstName;
    @BindView(R.id.et_subscr_address_last_name)     EditText mEtLastName;
    @BindView(R.id.ll_subscr_address_location_container) LinearLayout mLlLocation;
    @BindView(R.id.btn_subscr_address_save)         Button mBtnSave;

    @BindView(R.id.ccp)                             CountryCodePicker mCountryCodePicker;
    @BindView(R.id.chb_subscr_address_company)      CheckBox mChbCompany;

    @BindView(R.id.ll_subscr_address_company_data_container) LinearLayout mLlCompanyDataContainer;
    @BindView(R.id.et_subscr_address_company_name)  EditText mEtCompanyName;
    @BindView(R.id.et_subscr_address_company_vat_number) EditText mEtCompanyVat;
    @BindView(R.id.et_subscr_address_company_address_one) EditText mEtCompanyAddressOne;
    @BindView(R.id.et_subscr_address_company_address_two) EditText mEtCompanyAddressTwo;
    @BindView(R.id.et_subscr_address_company_city)  EditText mEtCompanyCity;
    @BindView(R.id.et_subscr_address_company_postal_code) EditText mEtCompanyPostalCode;

    /**
     * Receives every action from onClick and onCheckedChanged, and the close request from
     * closeScreen.
     */
    BillingAddressPresenter presenter;

    /**
     * Set by showProgressDialog and read by dismissProgressDialog, so a dismiss closes the dialog
     * from the most recent show.
     */
    private AppDialog progressDialog;

    /**
     * Reads the subscription from the ARGUMENT_USER_SUBSCRIPTION key; with no arguments or no such
     * key, the presenter is built with null.
     */
    BillingAddressPresenter createPresenter() {
        Subscription subscription = null;
        if (getArguments() != null && getArguments().containsKey("ARGUMENT_USER_SUBSCRIPTION")) {
            subscription = getArguments().getParcelable("ARGUMENT_USER_SUBSCRIPTION");
        }
        return new BillingAddressPresenter(subscription);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Logs the screen to both analytics channels each time the view is created, so coming back
        // to the fragment logs it again.
        RennoriaApplication.analytics.setCurrentScreen(getActivity(), "Billing.Details", null);
        AnalyticsLogger.logEvent("Screen Initiated", "Screen Name", "Billing.Details");
        AnalyticsLogger.logScreen("Billing.Details");

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_billing_details, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before bindListeners and the title text, since both read the @BindView
        // fields, which are null until bound.
        ButterKnife.bind(this, view);
        bindListeners();
        mTvDrawerTitle.setText(getString(R.string.billing_details));
    }

    @Override public void onClick(View v) {
        // Only the three views registered for clicks in bindListeners reach this switch.
        switch (v.getId()) {
            case R.id.iv_drawer_close:
                presenter.onBackClicked();
                break;
            // The host activity must be a ConnectionActivity; any other host fails here with
            // ClassCastException.
            case R.id.iv_drawer_menu:
                ((ConnectionActivity) getActivity()).onMenuClicked();
                break;

            case R.id.btn_subscr_address_save:
                // Each text field is trimmed, so a field holding only spaces reaches the presenter
                // as an empty string. The company fields are sent even when the checkbox is
                // unchecked and their section is hidden.
                presenter.saveBillingAddress(mEtFirstName.getText().toString().trim(),
                        mEtLastName.getText().toString().trim(),
                        mCountryCodePicker.getSelectedCountryNameCode(), mChbCompany.isChecked(),
                        mEtCompanyName.getText().toString().trim(), mEtCompanyVat.getText().toString().trim(),
                        mEtCompanyAddressOne.getText().toString().trim(), mEtCompanyAddressTwo.getText().toString().trim(),
                        mEtCompanyCity.getText().toString().trim(), mEtCompanyPostalCode.getText().toString().trim());
                break;
            default: // no-ops
        }
    }

    /**
     * Only forwards the new state to the presenter. The company section is shown or hidden later,
     * when the presenter calls changeCompanyDataContainerVisibility.
     */
    @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the company checkbox is registered, but the id check keeps any other CompoundButton
        // from reaching the presenter.
        if (buttonView.getId() == R.id.chb_subscr_address_company) {
            presenter.onCompanyChecked(isChecked);
        }
    }

    @Override public void setupBillingDetailsData(String firstName, String lastName, String countryCode,
                                            boolean isCompany, String companyName, String companyVatNumber,
                                            String companyAddressOne, String companyAddressTwo,
                                            String companyCity, String companyPostalCode) {
        mEtFirstName.setText(firstName);
        mEtLastName.setText(lastName);
        // Selects the country by its name code, the same form that onClick reads back through
        // getSelectedCountryNameCode.
        mCountryCodePicker.setCountryForNameCode(countryCode);

        // If this changes the checkbox state, onCheckedChanged fires and forwards it to the
        // presenter. changeCompanyDataContainerVisibility is then called with pro false, so filling the form never logs the
        // "Pro" screen or focuses the company name.
        mChbCompany.setChecked(isCompany);
        changeCompanyDataContainerVisibility(isCompany, false);

        // The company text is filled even when isCompany is false, so the hidden fields still
        // carry these values and are sent again on save.
        mEtCompanyName.setText(companyName);
        mEtCompanyVat.setText(companyVatNumber);
        mEtCompanyAddressOne.setText(companyAddressOne);
        mEtCompanyAddressTwo.setText(companyAddressTwo);
        mEtCompanyCity.setText(companyCity);
        mEtCompanyPostalCode.setText(companyPostalCode);
    }

    @Override public void showErrorMessage(String message) {
        // Uses the same duration value, 4000, as the resource-id overload below.
        ToastUtils.showToast(getActivity(), message, 4000);
    }

    @Override public void showErrorMessage(int resId) {
        // The id is resolved with getString first, so it must be a valid string resource.
        ToastUtils.showToast(getActivity(), getString(resId), 4000);
    }

    @Override public void showProgressDialog() {
        // Keeps the returned dialog so that dismissProgressDialog can close this same instance.
        progressDialog = ProgressDialogUtils.showProgressDialog(getActivity(), false);
    }

    @Override public void dismissProgressDialog() {
        ProgressDialogUtils.dismissProgressDialog(progressDialog);
    }

    @Override public void successChangeAddressInfo(AddressInfo addressInfo) {
        // Only logs the saved address, using its toString as the value; the form is left
        // unchanged.
        AnalyticsLogger.logEvent("Update Billing Details", "User Info", addressInfo.toString());
    }

    /**
     * The pro flag counts only when company is true. Company true with pro true logs
     * Billing.Details.Pro and focuses the company name. Every other case hides the keyboard and
     * clears focus from the company name, including company true with pro false as sent from
     * setupBillingDetailsData.
     */
    @Override public void changeCompanyDataContainerVisibility(boolean company, boolean pro) {
        mLlCompanyDataContainer.setVisibility(company ? View.VISIBLE : View.GONE);
        if (company && pro) {
            RennoriaApplication.analytics.setCurrentScreen(getActivity(), "Billing.Details.Pro", null);
            AnalyticsLogger.logEvent("Screen Initiated", "Screen Name", "Billing.Details.Pro");
            AnalyticsLogger.logScreen("Billing.Details.Pro");
            mEtCompanyName.requestFocus();
        } else {
            AppUtil.hideKeyboard(getActivity());
            mEtCompanyName.clearFocus();
        }
    }

    @Override public void showFormError(int firstNameResId, int lastNameResId,
                                           int messageResId,
                                           int companyNameResId,
                                           int companyAddressOneResId,
                                           int companyCityResId,
                                           int companyPostalCodeResId) {

        // An id of 0 clears that field's error and any other id sets the resolved text, so one
        // call both shows new errors and removes stale ones. For example, a nonzero first-name id
        // with all other ids 0 marks first name and clears the other five fields.
        mEtFirstName.setError((firstNameResId == 0) ? null : getString(firstNameResId));
        mEtLastName.setError((lastNameResId == 0) ? null : getString(lastNameResId));

        // The VAT and second address line fields have no error parameter, so they are never
        // marked.
        mEtCompanyName.setError((companyNameResId == 0) ? null : getString(companyNameResId));
        mEtCompanyAddressOne.setError((companyAddressOneResId == 0) ? null : getString(companyAddressOneResId));
        mEtCompanyCity.setError((companyCityResId == 0) ? null : getString(companyCityResId));
        mEtCompanyPostalCode.setError((companyPostalCodeResId == 0) ? null : getString(companyPostalCodeResId));

        // A nonzero message id is also shown as a toast through showErrorMessage.
        if (messageResId != 0) {
            showErrorMessage(messageResId);
        }
    }

    /**
     * Clears the same six fields that showFormError can mark.
     */
    @Override public void hideFormError() {
        mEtFirstName.setError(null);
        mEtLastName.setError(null);

        mEtCompanyName.setError(null);
        mEtCompanyAddressOne.setError(null);
        mEtCompanyCity.setError(null);
        mEtCompanyPostalCode.setError(null);
    }

    @Override public void showInfoDialog(int titleResId, int messageResId) {
        // A message id of 0 shows nothing, even when the title id is nonzero.
        if (messageResId == 0) {
            return;
        }

        // Shown through the child fragment manager under the tag INFO_DIALOG, the same tag the
        // String overload uses.
        new AppDialog.Builder(true)
                .setCancelable(false)
                .setTitle(titleResId)
                .setMessage(messageResId)
                .setPositiveButton(R.string.dialog_button_ok)
                .build()
                .show(getChildFragmentManager(), "INFO_DIALOG");
    }

    @Override public void showInfoDialog(String title, String message) {
        // Unlike the int overload, the message is not checked here, so the dialog is always shown.
        new AppDialog.Builder(true)
                .setCancelable(false)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.dialog_button_ok)
                .build()
                .show(getChildFragmentManager(), "INFO_DIALOG");
    }

    @Override public void showManageSubscriptionScreen(Subscription subscription) {
        // Hides the keyboard before leaving, since a form field may still hold focus.
        AppUtil.hideKeyboard(getActivity());
        ((ConnectionActivity) getActivity()).openManageSubscription(subscription);
    }

    /**
     * Only calls navigateBack on the host activity; this fragment does no logout work of its own.
     */
    @Override public void logoutFromApp() {
        ((ConnectionActivity) getActivity()).navigateBack();
    }

    @Override public void closeScreen() {
        // Closing goes back to the presenter's onDoneClicked instead of leaving the screen here.
        presenter.onDoneClicked();
    }

    /**
     * Registers only the views that onClick and onCheckedChanged handle. Bound views that are not
     * registered here, such as the toolbar, location container and country picker, raise no events
     * for this fragment.
     */
    private void bindListeners() {
        mIvCloseScreen.setOnClickListener(this);
        mIvDrawerMenu.setOnClickListener(this);
        mChbCompany.setOnCheckedChangeListener(this);
        mBtnSave.setOnClickListener(this);
    }

}
