/*
 * Backs a billing address form for one Subscription. On the first view attach it fills the form
 * from the subscription's BillingAddress. saveBillingAddress either reports empty required fields
 * as string-resource codes or sends the change to the repository with a bearer token. It then maps
 * success or failure to view calls. The saved flag is set by a successful save and read by the
 * back and done handlers. The constructor runs injection before any other call, so repository is
 * ready for them.
 */
package rennoria.android.mvp.presenter;

import android.text.TextUtils;

import java.io.IOException;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

import rennoria.android.R;
import rennoria.android.application.RennoriaApplication;
import rennoria.android.mvp.model.RennoriaModel;
import rennoria.android.mvp.model.api.network.GsonUtils;
import rennoria.android.mvp.model.api.response.ValidationError;
import rennoria.android.mvp.model.api.account.Subscription;
import rennoria.android.mvp.model.plan.BillingAddress;
import rennoria.android.mvp.view.FormView;

public class BillingAddressPresenter extends BasePresenter<FormView>{

    @Inject RennoriaModel repository;

    /**
     * The subscription being edited; saving sends the id of its billing address.
     */
    private Subscription address;
    /**
     * Starts false, becomes true after the first successful save and is never reset.
     */
    private boolean saved;

    /**
     * Injection runs first so that repository is set before any call. address must not be null,
     * because the first attach (onFirstViewAttach) reads its billing address.
     */
    public BillingAddressPresenter(Subscription address) {
        RennoriaApplication.getAppComponent().inject(this);
        this.address = address;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        loadAddress();
    }

    private void loadAddress() {
        BillingAddress addressInfo = address.getBillingAddress();
        // With no billing address the form keeps whatever the view already shows.
        if (addressInfo == null){
            return;
        }

        // The company checkbox state comes from the company name: null or "" gives false, any text
        // gives true.
        getView().setupBillingDetailsData(addressInfo.getFirstName(), addressInfo.getLastName(), addressInfo.getCountryCode(),
                !TextUtils.isEmpty(addressInfo.getCompanyName()), addressInfo.getCompanyName(),
                addressInfo.getVatNumber(), addressInfo.getAddressLine1(), addressInfo.getAddressLine2(),
                addressInfo.getCity(), addressInfo.getPostalCode());
    }

    public void onCompanyChecked(boolean state){
        getView().changeCompanyDataContainerVisibility(state, true);
    }

    public void saveBillingAddress(String first,
                                   String last,
                                   String billingInfo,
                                   boolean checked,
                                   String company,
                                   String companyId,
                                   String companyAddress,
                                   String vatId,
                                   String city,
                                   String postalCode){

        // Clears earlier error marks before this round of validation, so only the current result
        // is shown.
        getView().hideFormError();

        // Company fields are only validated when the company option is checked
        int firstError = TextUtils.isEmpty(first)?R.string.msg_invalid_first_name:0;
        // Example: first "Ann", last "" and checked false gives only lastError non-zero, so the
        // form error path runs.
        int lastError = TextUtils.isEmpty(last)?R.string.msg_invalid_last_name:0;
        // companyId and vatId are never validated, even when the company option is checked.
        int billingInfoError = TextUtils.isEmpty(billingInfo)?R.string.msg_invalid_location:0;
        int companyNameError = 0, companyAddressError = 0, cityError = 0, postalCodeError = 0;
        if (checked){
            companyNameError = TextUtils.isEmpty(company)?R.string.msg_invalid_company_name:0;
            companyAddressError = TextUtils.isEmpty(companyAddress)?R.string.msg_invalid_company_address:0;
            cityError = TextUtils.isEmpty(city)?R.string.msg_invalid_company_city:0;
            postalCodeError = TextUtils.isEmpty(postalCode)?R.string.msg_invalid_company_postal_code:0;
        }

        // Zero means a field passed. Every code must be zero to send, and showFormError gets 0
        // for each valid field.
        if (firstError == 0 && lastError == 0 && billingInfoError == 0 && companyNameError == 0 &&
                companyAddressError == 0  && cityError == 0  && postalCodeError == 0){

            getView().showProgressDialog();

            // Built on each save from the access token stored at that moment.
            String token = "Bearer " + repository.getAccessToken();
            // Company values go out only when the box is checked and they are non-empty; otherwise
            // "" is sent, so leftover text in hidden fields is dropped. The billing address id is
            // read again here, so the subscription must still have one.
            addDisposable(repository.changeAddressInfo(token, address.getBillingAddress().getId(),
                    first, last, billingInfo,
                    (!TextUtils.isEmpty(company) && checked) ? company : "",
                    (!TextUtils.isEmpty(companyId) && checked) ? companyId : "",
                    (!TextUtils.isEmpty(companyAddress) && checked) ? companyAddress : "",
                    (!TextUtils.isEmpty(vatId) && checked) ? vatId : "",
                    (!TextUtils.isEmpty(city) && checked) ? city : "",
                    (!TextUtils.isEmpty(postalCode) && checked) ? postalCode : "")
                    .subscribe(addressInfo -> {
                                // Set before the view calls, so a later back or done sees the
                                // save.
                                saved = true;
                                getView().dismissProgressDialog();
                                getView().successChangeAddressInfo(addressInfo);
                                getView().showInfoDialog(R.string.dialog_title_success,
                                        R.string.msg_billing_address_changed);
                            },
                            throwable -> {
                                // The dialog is dismissed first, so every error path below leaves
                                // it closed.
                                getView().dismissProgressDialog();
                                if (throwable instanceof HttpException) {
                                    HttpException exception = (HttpException) throwable;
                                    int code = exception.code();
                                    // A 401 logs the user out and skips all other error display.
                                    if (code == 401) {
                                        getView().logoutFromApp();
                                        return;
                                    }

                                    ResponseBody body = exception.response().errorBody();
                                    if (body != null) {
                                        // Example: a body whose violations list is empty shows the
                                        // throwable's message; with two violations, only the first
                                        // one's message is shown, under the error title.
                                        ValidationError error = GsonUtils.parseJson(ValidationError.class,
                                                body.string());
                                        if (error == null || error.getViolations() == null ||
                                                error.getViolations().isEmpty()) {
                                            getView().showErrorMessage(throwable.getMessage());
                                        } else {
                                            getView().showInfoDialog(error.getTitle(),
                                                    error.getViolations().get(0).getMessage());
                                        }
                                        // Any HTTP error that has a body ends here, so the
                                        // branches below see non-HTTP failures or HTTP errors
                                        // without a body.
                                        return;
                                    }
                                }

                                // HttpException is not an IOException, so an HTTP error with no
                                // body reaches the else branch and shows its message.
                                if (throwable instanceof IOException){
                                    getView().showErrorMessage(R.string.msg_network_connection_error);
                                } else {
                                    getView().showErrorMessage(throwable.getMessage());
                                    throwable.printStackTrace();
                                }
                            }));
        } else {
            getView().showFormError(firstError, lastError, billingInfoError, companyNameError,
                    companyAddressError, cityError, postalCodeError);
        }
    }

    public void onBackClicked() {
        // After a successful save the screen gets null instead of the original subscription.
        getView().showManageSubscriptionScreen(saved?null:address);
    }

    public void onDoneClicked() {
        // Same rule as onBackClicked.
        getView().showManageSubscriptionScreen(saved?null:address);
    }
}
