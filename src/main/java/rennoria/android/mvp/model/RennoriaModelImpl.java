/*
 * Implements the model by forwarding network calls to an injected ApiInterface and settings calls
 * to an injected AppPreferences. Most network methods read an endpoint string resource, fill its
 * %s with the subscription id where one applies, and call api. Each then runs the request on the
 * io scheduler and delivers results on the Android main thread. Settings methods pass straight
 * through to storage, except the country and the subscription, which are stored as Gson JSON and
 * parsed again on read. The constructor fills both fields from the application's component.
 */
package rennoria.android.mvp.model;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.joda.time.DateTime;

import rennoria.android.R;
import rennoria.android.application.RennoriaApplication;
import rennoria.android.config.ServerConfig;
import rennoria.android.mvp.model.api.ApiInterface;
import rennoria.android.mvp.model.api.network.ApiUrl;
import rennoria.android.mvp.model.api.network.RequestParams;
import rennoria.android.mvp.model.api.response.AuthResponse;
import rennoria.android.mvp.model.api.response.PingResponse;
import rennoria.android.mvp.model.api.account.AddressInfo;
import rennoria.android.mvp.model.api.account.ClientToken;
import rennoria.android.mvp.model.api.account.Subscription;
import rennoria.android.mvp.model.api.dto.NamedItem;
import rennoria.android.mvp.model.api.vpn.Credentials;
import rennoria.android.mvp.model.plan.Invoice;
import rennoria.android.mvp.model.plan.Plan;
import rennoria.android.mvp.model.preferences.AppPreferences;
import rennoria.android.utils.AppUtil;

public final class RennoriaModelImpl implements RennoriaModel {
    /**
     * These fields are package-private and non-final so RennoriaModelInjector in this package can
     * assign them. Both stay null until the constructor's injection runs, and every method needs
     * them.
     */
    ApiInterface api;
    AppPreferences storage;

    /**
     * Calls the application's component, so that component must exist before any model is
     * constructed; this call is the only place api and storage are set.
     */
    public RennoriaModelImpl() {
        // Fills api and storage
        RennoriaApplication.getAppComponent().inject(this);
    }

    @Override
    public Observable<AuthResponse> login(final String email, final String password) {
        // Logs the device id at debug level; this method does not send it in the request.
        Log.d("TAG","DeviceID: " + AppUtil.getDeviceId(RennoriaApplication.getAppComponent().getContext()));

        // subscribeOn moves the request onto RxJava's io thread pool, and observeOn hands results
        // and errors back to the Android main thread, so subscribers may update views. Every
        // network method below repeats this pair.
        return api.auth(RennoriaApplication.getAppComponent().getContext().getString(R.string.auth), email, password)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<PingResponse> ping(final String authorizationToken) {
        // Sends the caller's token and the fixed text "1.0.15" as the remaining arguments to
        // pingApi.
        return api.pingApi(RennoriaApplication.getAppComponent().getContext().getString(R.string.ping_api),
                authorizationToken, "1.0.15")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<AuthResponse> checkSocialLoginToken(final String provider, final String accessToken) {
        // The check_social_login_token template takes two %s values, the provider first and the
        // social token second. Both go into the URL text exactly as given.
        String reqUrl = String.format(RennoriaApplication.getAppComponent().getContext().getString(R.string.check_social_login_token), provider, accessToken);

        return api.checkSocialLoginToken(reqUrl)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }


    @Override
    public Observable<List<NamedItem>> getCountries(String authorizationToken, boolean enabled, int serverType) {
        return api.getCountries(RennoriaApplication.getAppComponent().getContext().getString(R.string.get_countries), authorizationToken, enabled, serverType)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Credentials> createProxyToken(String authorizationToken, int type, String country) {
        // RequestParams.typeCountryParams builds the request body from the type and the country.
        return api.createProxyToken(RennoriaApplication.getAppComponent().getContext().getString(R.string.create_proxy_token), authorizationToken,
                RequestParams.typeCountryParams(type, country))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Subscription> createSubscription(String authorizationToken, String email, String firstname, String lastname, String country, String company,
                                              String address1, String address2, String city, String zip, String planParam) {
        return api.createSubscription(RennoriaApplication.getAppComponent().getContext().getString(R.string.create_subscription), authorizationToken,
                                      RequestParams.emptyParams())
                  .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                  .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }


    @Override
    public Observable<Subscription> updateSubscription(String authorizationToken, int subId, int planId, String email, String firstname, String lastname, String country, String company, String address1, String address2, String city, String region, String zip) {
        // The template receives subId as text, e.g. subId 42 becomes "42" in its %s.
        // String.valueOf keeps the digits plain, which %d with the default locale might not.
        String reqUrl = String.format(RennoriaApplication.getAppComponent().getContext().getString(R.string.update_subscription), String.valueOf(subId));

        // planId travels inside the billing-address body built by RequestParams, not in the URL.
        return api.updateSubscription(reqUrl, authorizationToken,
                                    RequestParams.billingAddressParams(planId, firstname, lastname, country, company, address1, address2, city, region, zip)
        )
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<AddressInfo> changeAddressInfo(String authorizationToken, int subId, String firstname, String lastname, String country, String company, String address1, String address2, String city, String region, String zip) {
        String reqUrl = String.format(RennoriaApplication.getAppComponent().getContext().getString(R.string.change_address_info), String.valueOf(subId));

        // Sends the same address fields as updateSubscription but without planId, through
        // RequestParams.addressParams.
        return api.changeAddressInfo(reqUrl, authorizationToken,
                                     RequestParams.addressParams(firstname, lastname, country, company, address1, address2, city, region, zip)
        )
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ClientToken> getBrainTreeToken(final String authorizationToken, final int subId) {
        String reqUrl = String.format(RennoriaApplication.getAppComponent().getContext().getString(R.string.get_braintree_token), String.valueOf(subId));

        return api.getBrainTreeToken(reqUrl, authorizationToken, new Object())
                  .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                  .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Subscription> confirmPayment(final String authorizationToken, final int subId, String nonce) {
        String reqUrl = String.format(RennoriaApplication.getAppComponent().getContext().getString(R.string.confirm_payment), String.valueOf(subId));

        return api.confirmPayment(reqUrl, authorizationToken, nonce, new Object())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Subscription> pauseSubscription(final String authorizationToken, final int subId) {
        String reqUrl = String.format(RennoriaApplication.getAppComponent().getContext().getString(R.string.pause_subscription), String.valueOf(subId));

        return api.pauseSubscription(reqUrl, authorizationToken)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Subscription> resumeSubscription(final String authorizationToken, final int subId) {
        String reqUrl = String.format(RennoriaApplication.getAppComponent().getContext().getString(R.string.resume_subscription), String.valueOf(subId));

        return api.resumeSubscription(reqUrl, authorizationToken)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    @Override
    public void setAccessToken(String value) {
        storage.setAccessToken(value);
    }

    @Override
    public String getAccessToken() {
        return storage.getAccessToken();
    }

    @Override
    public void setEmail(String value) {
        storage.setEmail(value);
    }

    @Override
    public String getEmail() {
        return storage.getEmail();
    }

    @Override
    public void setUserId(int value) {
        storage.setUserId(value);
    }

    @Override
    public int getUserId() {
        return storage.getUserId();
    }

    @Override
    public void setPassword(String value) {
        storage.setPassword(value);
    }

    @Override
    public String getPassword() {
        return storage.getPassword();
    }

    @Override
    public void saveCountry(NamedItem country) {
        // Returning early keeps a null from being written. Clearing goes through clearSession,
        // which calls storage.setCountry(null) directly.
        if (country == null) return;

        // The country is kept as JSON text so getSavedCountry can rebuild the NamedItem with Gson.
        String countryJson = new Gson().toJson(country);

        storage.setCountry(countryJson);
    }

    @Override
    public void saveSubscription(rennoria.android.mvp.model.plan.Subscription subscription) {
        // No null check here. Gson writes null as the text "null", and getActiveSubscription reads
        // that back as null.
        String jsonStr = new Gson().toJson(subscription);

        storage.setSubscription(jsonStr);
    }

    @Override
    public rennoria.android.mvp.model.plan.Subscription getActiveSubscription() {
        Gson gson = new Gson();
        String subscriptionJson = storage.getSubscription();
        rennoria.android.mvp.model.plan.Subscription subscription = null;

        // Gson returns null for a null string, so nothing stored gives null. Malformed JSON throws
        // JsonSyntaxException, which is printed and also yields null.
        try {
            subscription = gson.fromJson(subscriptionJson, rennoria.android.mvp.model.plan.Subscription.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        return subscription;
    }

    @Override
    public NamedItem getSavedCountry() {

        Gson gson = new Gson();
        String countryJson = storage.getCountry();
        NamedItem country = null;

        // Same handling as getActiveSubscription: absent or malformed data returns null.
        try {
            country = gson.fromJson(countryJson, NamedItem.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        return country;
    }

    @Override
    public void setProtocol(int value) {
        storage.setProtocol(value);
    }

    @Override
    public int getProtocol() {
        return storage.getProtocol();
    }

    @Override
    public void saveServerConfig(ServerConfig dc) {
        storage.setServerConfig(dc);
    }

    @Override
    public void clearSession() {
        // Each write is independent, so the order does not matter. The push notification flag and
        // the last service restart, connection start and first start times are not reset, so they
        // survive a session clear.
        storage.setEmail(null);
        storage.setPassword(null);
        storage.setUserId(0);
        storage.setAccessToken(null);
        storage.setProtocol(0);
        storage.setCountry(null);
        storage.setServerConfig(null);
        storage.setSubscription(null);
        storage.setAutoConnectEnabled(false);
        storage.setHotSpotProtectionEnabled(false);
        storage.setKillSwitchEnabled(false);
    }

    @Override
    public io.reactivex.Completable changePassword(String oldPassword, String password) {
        // Unlike the other network calls, this one takes the user id and the token from storage.
        // After clearSession the stored user id is 0, and that 0 goes into the URL.
        String reqUrl = String.format(RennoriaApplication.getAppComponent().getContext().getString(R.string.change_password), String.valueOf(storage.getUserId()));

        // Only this method adds the "Bearer " prefix itself; the others pass the caller's token
        // unchanged.
        return api.changePassword(reqUrl, "Bearer " + storage.getAccessToken(), RequestParams.passwordChangeParams(oldPassword, password))
                  .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                  .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    @Override
    public void setAutoConnectEnabled(boolean value) {
        storage.setAutoConnectEnabled(value);
    }

    @Override
    public boolean isAutoConnectEnabled() {
        return storage.isAutoConnectEnabled();
    }

    @Override
    public void setKillSwitchEnabled(boolean value) {
        storage.setKillSwitchEnabled(value);
    }

    @Override
    public boolean isKillSwitchEnabled() {
        return storage.isKillSwitchEnabled();
    }

    @Override
    public void setHotSpotProtectionEnabled(boolean value) {
        storage.setHotSpotProtectionEnabled(value);
    }

    @Override
    public boolean isHotSpotProtectionEnabled() {
        return storage.isHotSpotProtectionEnabled();
    }

    @Override
    public void setPushNotificationsEnabled(boolean value) {
        // The push notification setting is kept through storage's setOneSignalNotificationEnabled,
        // and isPushNotificationsEnabled reads the same flag.
        storage.setOneSignalNotificationEnabled(value);
    }

    @Override
    public boolean isPushNotificationsEnabled() {
        return storage.isOneSignalNotificationEnabled();
    }

    @Override
    public void setLastServiceRestartTime(long value) {
        storage.setLastServiceRestartTime(value);
    }

    @Override
    public long getLastServiceRestartTime() {
        return storage.getLastServiceRestartTime();
    }

    @Override
    public Observable<ResponseBody> verifyAccount(String token) {
        // The token is the only argument; no endpoint resource or authorization header is added
        // here.
        return api.verifyAccount(token)
                 .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                 .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Subscription> getSubscription(String authorizationToken, int subId) {
        String reqUrl = String.format(RennoriaApplication.getAppComponent().getContext().getString(R.string.get_subscription), String.valueOf(subId));

        return api.getSubscription(reqUrl, authorizationToken)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ArrayList<Plan>> getPlans(String authorizationToken, int subId, String locale, String brand) {
        // subId, locale and brand go to api.getPlans as separate arguments rather than into the
        // URL template.
        return api.getPlans(RennoriaApplication.getAppComponent().getContext().getString(R.string.get_plans), authorizationToken, subId, locale, brand)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Subscription> changeSubscription(String authorizationToken, int subId, String planParam) {
        String reqUrl = String.format(RennoriaApplication.getAppComponent().getContext().getString(R.string.change_subscription), String.valueOf(subId));

        // The plan parameter is wrapped into a request body by RequestParams.planParams, while
        // subId fills the URL.
        return api.changeSubscription(reqUrl, authorizationToken, RequestParams.planParams(planParam))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<List<Invoice>> getInvoices(String authorizationToken, int subId, String status) {
        String reqUrl = String.format(RennoriaApplication.getAppComponent().getContext().getString(R.string.get_invoices), String.valueOf(subId));

        // The status filter is passed to api.getInvoices separately from the URL that carries
        // subId.
        return api.getInvoices(reqUrl, authorizationToken, status)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    @Override
    public void downloadInvoice(Invoice invoice) {
        try {
            // concat adds no separator, so the text from buildBaseUrl must end with "/" for the
            // path to join correctly. The invoice id goes straight into the path.
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(ApiUrl.buildBaseUrl()
                                    .concat("api/v2/invoices/" + invoice.getId() + "/download")));
            // The "yyyy-MM" pattern names the file by year and month only, so two invoices from
            // the same month get the same title.
            String title = String.format("invoice-rennoria-%s.pdf", AppUtil.formatDate(new DateTime(invoice.getDate()).toDate(), "yyyy-MM"));

            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, title);
            request.setTitle(title);
            // DownloadManager makes its own HTTP request, so the stored token has to be attached
            // here as a bearer header.
            request.addRequestHeader("Authorization", "Bearer " + getAccessToken());
            request.addRequestHeader("Content-Type", "application/pdf");
            // Keeps the system notification visible during the download and after it completes.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.allowScanningByMediaScanner();

            DownloadManager manager = (DownloadManager) RennoriaApplication.getAppComponent().getContext().getSystemService(Context.DOWNLOAD_SERVICE);

            // The id returned by enqueue is dropped, so the caller cannot track or cancel the
            // download.
            manager.enqueue(request);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setConnectionStartTime(long value) {
        storage.setConnectionStartTime(value);
    }

    @Override
    public long getConnectionStartTime() {
        return storage.getConnectionStartTime();
    }

    @Override
    public void setFirstStartTime(long value) {
        storage.setFirstStartTime(value);
    }

    @Override
    public long getFirstStartTime() {
        return storage.getFirstStartTime();
    }
}
