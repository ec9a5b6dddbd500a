/*
 * Declares the app's model contract in two halves: network calls that return RxJava Observables
 * (or a Completable for the password change), and synchronous getters and setters for session data
 * and settings kept on the device. Network methods take the authorization token from the caller,
 * except changePassword, whose implementation reads the stored token and user id itself. Two
 * unrelated Subscription types appear. The api.account one comes back from the server. The fully
 * qualified plan one is what saveSubscription stores and getActiveSubscription reads back.
 */
package rennoria.android.mvp.model;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import rennoria.android.config.ServerConfig;
import rennoria.android.mvp.model.api.response.AuthResponse;
import rennoria.android.mvp.model.api.response.PingResponse;
import rennoria.android.mvp.model.api.account.AddressInfo;
import rennoria.android.mvp.model.api.account.ClientToken;
import rennoria.android.mvp.model.api.account.Subscription;
import rennoria.android.mvp.model.api.dto.NamedItem;
import rennoria.android.mvp.model.api.vpn.Credentials;
import rennoria.android.mvp.model.plan.Invoice;
import rennoria.android.mvp.model.plan.Plan;

public interface RennoriaModel {

    Observable<AuthResponse> login(String email, String password);

    Observable<Subscription> createSubscription(String authorizationToken, String email, String firstname, String lastname, String country, String company,
                                       String address1, String address2, String city, String zip, String planParam);

    Observable<Subscription> updateSubscription(String token, int subId, int planId, String email, String firstname,
                                       String lastname, String country, String company, String address1, String address2,
                                       String city, String region, String zip);

    Observable<AddressInfo> changeAddressInfo(String token, int subId, String firstname, String lastname, String country, String company, String address1, String address2, String city, String region, String zip);

    Observable<ClientToken> getBrainTreeToken(String authorizationToken, int subId);

    Observable<Subscription> confirmPayment(String authorizationToken, int subId, String nonce);

    Observable<Subscription> pauseSubscription(String authorizationToken, int subId);

    Observable<Subscription> resumeSubscription(String authorizationToken, int subId);

    Observable<Subscription> getSubscription(String authorizationToken, int subId);

    Observable<ArrayList<Plan>> getPlans(String authorizationToken, int subId, String locale, String brand);

    Observable<Subscription> changeSubscription(String authorizationToken, int subId, String planParam);

    Observable<List<Invoice>> getInvoices(String authorizationToken, int subId, String status);

    Observable<List<NamedItem>> getCountries(String authorizationToken, boolean enabled, int serverType);

    Observable<AuthResponse> checkSocialLoginToken(String provider, String accessToken);

    Observable<Credentials> createProxyToken(String authorizationToken, int type, String country);

    Observable<ResponseBody> verifyAccount(String token);

    /**
     * Takes no token or user id, because RennoriaModelImpl reads both from storage, so
     * setAccessToken and setUserId must have been called first.
     */
    io.reactivex.Completable changePassword(String oldPassword, String password);

    Observable<PingResponse> ping(String authorizationToken);

    //Getters and setters
    //session
    void setAccessToken(String value);

    String getAccessToken();

    void setEmail(String value);

    String getEmail();

    void setUserId(int value);

    int getUserId();

    void setPassword(String value);

    String getPassword();

    /**
     * Stores a ServerConfig. getSavedCountry does not return it: it returns the country saved by
     * saveCountry.
     */
    void saveServerConfig(ServerConfig dc);

    /**
     * Returns null when no country was saved or when the stored text cannot be parsed as JSON.
     */
    NamedItem getSavedCountry();

    /**
     * A null country is ignored, so this cannot clear the saved value; clearSession does that.
     */
    void saveCountry(NamedItem country);

    void setProtocol(int value);

    int getProtocol();

    /**
     * Stores the plan Subscription as JSON text; getActiveSubscription parses it back.
     */
    void saveSubscription(rennoria.android.mvp.model.plan.Subscription subscription);

    void setAutoConnectEnabled(boolean value);

    boolean isAutoConnectEnabled();

    void setKillSwitchEnabled(boolean value);

    boolean isKillSwitchEnabled();

    void setHotSpotProtectionEnabled(boolean value);

    boolean isHotSpotProtectionEnabled();

    void setPushNotificationsEnabled(boolean value);

    boolean isPushNotificationsEnabled();

    /**
     * Returns null when nothing is stored or when the stored JSON is malformed.
     */
    rennoria.android.mvp.model.plan.Subscription getActiveSubscription();

    void setLastServiceRestartTime(long value);

    long getLastServiceRestartTime();

    /**
     * Resets credentials, token, user id, protocol, country, server config, subscription and three
     * switches; the push notification setting and the three time values are left as they are.
     */
    void clearSession();

    /**
     * Returns at once, because the file is queued with the system download manager instead of
     * being fetched through an Observable.
     */
    void downloadInvoice(Invoice invoice);

    void setConnectionStartTime(long value);

    long getConnectionStartTime();

    void setFirstStartTime(long value);

    long getFirstStartTime();
}
