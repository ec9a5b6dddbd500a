/*
 * Collects billing details for a subscription. validateAndSubmit checks the form, then
 * submitProfile creates a subscription, and on success submitCompanyProfile updates it with the
 * same details using the returned subscription and billing address ids. The two requests run
 * strictly in sequence. The progress dialog shown before the first stays up until the second
 * succeeds or either one fails. Each request takes the model's stored access token as a Bearer
 * header and is registered with addDisposable. Company-only fields are sent only when the company
 * option is on and the field is non-empty.
 */
package rennoria.android.mvp.presenter;

import android.text.TextUtils;

import java.io.IOException;

import io.reactivex.functions.Consumer;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

import rennoria.android.R;
import rennoria.android.application.RennoriaApplication;
import rennoria.android.mvp.model.RennoriaModel;
import rennoria.android.mvp.model.api.response.ValidationError;
import rennoria.android.mvp.model.api.account.Subscription;
import rennoria.android.mvp.model.api.network.GsonUtils;
import rennoria.android.mvp.view.CreditCardView;

public class ProfileEditPresenter extends BasePresenter<CreditCardView> {

    /**
     * Set by the app component's inject call in the constructor. It provides the token and both
     * requests, and is cleared on a 401.
     */
    RennoriaModel session;

    /**
     * Not read until successCreateSubscription, which receives it unchanged.
     */
    private boolean newAccount;

    public ProfileEditPresenter(boolean newAccount) {
        RennoriaApplication.getAppComponent().inject(this);
        this.newAccount = newAccount;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        getViewState().setMovementMethods();
    }

    /**
     * Passes the checkbox state straight to the view to show or hide the company fields.
     * Validation reads isCompany on its own and does not depend on this call.
     */
    public void onCompanyChecked(boolean loading) {
        getViewState().changeCompanyDataContainerVisibility(loading);
    }

    public void onCancel() {
        getViewState().finishScreen();
    }

    /**
     * Names and location are always required. Company name, address, city and zip are required
     * only when isCompany is true; vatNumber and address2 are never checked. For example,
     * isCompany false with an empty companyName still submits. An unchecked terms or privacy box
     * also blocks submission even when every error id is zero.
     */
    public void validateAndSubmit(String firstName, String lastName, String location, boolean isCompany,
                                  String companyName, String vatNumber, String address, String address2,
                                  String city, String zip, boolean termsChecked, boolean privacyChecked) {
        getViewState().hideFormError();
        int firstNameErrorRes = 0;
        int lastNameErrorRes = 0;
        int locationErrorRes = 0;
        int companyNameErrorRes = 0;
        int addressErrorRes = 0;
        int cityErrorRes = 0;
        int cityCodeErrorRes = 0;

        if (TextUtils.isEmpty(firstName)) {
            firstNameErrorRes = R.string.msg_invalid_first_name;
        }
        if (TextUtils.isEmpty(lastName)) {
            lastNameErrorRes = R.string.msg_invalid_last_name;
        }
        if (TextUtils.isEmpty(location)) {
            locationErrorRes = R.string.msg_invalid_location;
        }
        if (isCompany) {
            if (TextUtils.isEmpty(companyName)) {
                companyNameErrorRes = R.string.msg_invalid_company_name;
            }
            if (TextUtils.isEmpty(address)) {
                addressErrorRes = R.string.msg_invalid_company_address;
            }
            if (TextUtils.isEmpty(city)) {
                cityErrorRes = R.string.msg_invalid_company_city;
            }
            if (TextUtils.isEmpty(zip)) {
                cityCodeErrorRes = R.string.msg_invalid_company_postal_code;
            }
        }
        if (firstNameErrorRes != 0 || lastNameErrorRes != 0 || locationErrorRes != 0
                || companyNameErrorRes != 0 || addressErrorRes != 0 || cityErrorRes != 0
                || cityCodeErrorRes != 0 || !termsChecked || !privacyChecked) {
            // Every error id, with zero meaning valid, goes to the view in one call together with
            // both checkbox flags.
            getViewState().showFormError(firstNameErrorRes, lastNameErrorRes, locationErrorRes, companyNameErrorRes,
                    addressErrorRes, cityErrorRes, cityCodeErrorRes, termsChecked, privacyChecked);
        } else {
            submitProfile(firstName, lastName, location, isCompany, companyName, vatNumber, address,
                    address2, city, zip);
        }
    }

    // Creates the subscription first, then sends the billing details for it.
    private void submitProfile(final String firstName, final String lastName, final String location, final boolean isCompany,
                               final String companyName, final String vatNumber, final String address, final String address2,
                               final String city, final String zip) {
        getViewState().showProgressDialog();
        // The token is read from the model at call time, so a stored 'abc' becomes the header
        // 'Bearer abc'.
        String token = session.getAccessToken();
        // The first argument is always null. Each optional field becomes null unless it is
        // non-empty and isCompany holds. With isCompany true and vatNumber '', the VAT goes as
        // null; with isCompany false, all six are null whatever was typed.
        addDisposable(session.createSubscription("Bearer " + token,
                null, firstName, lastName, location, !TextUtils.isEmpty(companyName) && isCompany ? companyName : null,
                !TextUtils.isEmpty(vatNumber) && isCompany ? vatNumber : null, !TextUtils.isEmpty(address) && isCompany ? address : null,
                !TextUtils.isEmpty(address2) && isCompany ? address2 : null, !TextUtils.isEmpty(city) && isCompany ? city : null,
                !TextUtils.isEmpty(zip) && isCompany ? zip : null)
                .subscribe(new Consumer<Subscription>() {
                               @Override
                               public void accept(Subscription subscription) throws Exception {
                                   // The dialog is not dismissed here; submitCompanyProfile
                                   // dismisses it when its own request ends. The create response
                                   // has to carry a billing address, because its id and the
                                   // subscription id together target the update.
                                   submitCompanyProfile(subscription.getId(), subscription.getBillingAddress().getId(),
                                           firstName, lastName, location, isCompany,
                                           companyName, vatNumber, address, address2, city, zip);
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // A 401 clears the session and reopens the auth screen. An HTTP
                                // body parsed as ValidationError shows its title with the first
                                // violation's message, and a body without violations shows the
                                // exception message. HTTP errors with no body, and all other
                                // failures, fall to the checks below, where only an IOException
                                // gets the fixed network message.
                                getViewState().dismissProgressDialog();
                                if (throwable instanceof HttpException) {
                                    HttpException e = (HttpException) throwable;
                                    if (e.code() == 401) {
                                        session.clearSession();
                                        getViewState().openAuthScreen();
                                        return;
                                    }
                                    ResponseBody body = e.response().errorBody();
                                    if (body != null) {
                                        ValidationError error = GsonUtils.parseJson(ValidationError.class, body.string());
                                        if (error != null && error.getViolations() != null && !error.getViolations().isEmpty()) {
                                            getViewState().showInfoDialog(error.getTitle(), error.getViolations().get(0).getMessage());
                                            return;
                                        }
                                        getViewState().showMessageText(throwable.getMessage());
                                        return;
                                    }
                                }
                                if (throwable instanceof IOException) {
                                    getViewState().showMessageCode(R.string.msg_network_connection_error);
                                } else {
                                    getViewState().showMessageText(throwable.getMessage());
                                    // Other failures also print their stack trace after the
                                    // message is shown.
                                    throwable.printStackTrace();
                                }
                            }
                        }
                ));
    }

    /**
     * Applies the same field rules as submitProfile, now with the ids returned by creation. On
     * success it closes the dialog, logs the billing event with the location and the
     * subscription's state, then reports success with newAccount.
     */
    private void submitCompanyProfile(int subscriptionId, int billingId,
                                      final String firstName, final String lastName,
                                      final String location, final boolean isCompany,
                                      final String companyName, final String vatNumber,
                                      final String address, final String address2,
                                      final String city, final String zip) {
        String token = session.getAccessToken();
        // The fourth argument is always null, as the first argument is in the create call.
        addDisposable(session.updateSubscription("Bearer " + token, subscriptionId, billingId, null,
                firstName, lastName, location, !TextUtils.isEmpty(companyName) && isCompany ? companyName : null,
                !TextUtils.isEmpty(vatNumber) && isCompany ? vatNumber : null, !TextUtils.isEmpty(address) && isCompany ? address : null,
                !TextUtils.isEmpty(address2) && isCompany ? address2 : null, !TextUtils.isEmpty(city) && isCompany ? city : null,
                !TextUtils.isEmpty(zip) && isCompany ? zip : null)
                .subscribe(new Consumer<Subscription>() {
                               @Override
                               public void accept(Subscription subscription) throws Exception {
                                   getViewState().dismissProgressDialog();
                                   // The analytics event is logged before the view hears of
                                   // success.
                                   getViewState().logAddBillingDetailsEvent(location, subscription.getState());
                                   getViewState().successCreateSubscription(newAccount, subscription);
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Failures are handled exactly as in the create request, including
                                // the session reset on a 401.
                                getViewState().dismissProgressDialog();
                                if (throwable instanceof HttpException) {
                                    HttpException e = (HttpException) throwable;
                                    if (e.code() == 401) {
                                        session.clearSession();
                                        getViewState().openAuthScreen();
                                        return;
                                    }
                                    ResponseBody body = e.response().errorBody();
                                    if (body != null) {
                                        ValidationError error = GsonUtils.parseJson(ValidationError.class, body.string());
                                        if (error != null && error.getViolations() != null && !error.getViolations().isEmpty()) {
                                            getViewState().showInfoDialog(error.getTitle(), error.getViolations().get(0).getMessage());
                                            return;
                                        }
                                        getViewState().showMessageText(throwable.getMessage());
                                        return;
                                    }
                                }
                                if (throwable instanceof IOException) {
                                    getViewState().showMessageCode(R.string.msg_network_connection_error);
                                } else {
                                    getViewState().showMessageText(throwable.getMessage());
                                    throwable.printStackTrace();
                                }
                            }
                        }
                ));
    }
}
