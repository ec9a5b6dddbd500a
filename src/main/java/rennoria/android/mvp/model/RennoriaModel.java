package rennoria.android.mvp.model;

import io.reactivex.l;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import rennoria.android.config.ServerConfig;
import rennoria.android.mvp.model.api.response.AuthResponse;
import rennoria.android.mvp.model.api.response.PingResponse;
import rennoria.android.mvp.model.api.account.AddressInfo;
import rennoria.android.mvp.model.api.account.ClientToken;
import rennoria.android.mvp.model.api.response.account.Subscription;
import rennoria.android.mvp.model.api.dto.NamedItem;
import rennoria.android.mvp.model.api.vpn.Credentials;
import rennoria.android.mvp.model.plan.ActiveSubscription;
import rennoria.android.mvp.model.plan.Invoice;
import rennoria.android.mvp.model.plan.Plan;

/**
 * The network calls return reactive streams and the session accessors read and write stored state.
 * Tokens and ids given as arguments are passed through unchanged, except in changePassword.
 */
public interface RennoriaModel {

    l<AuthResponse> login(String email, String password);

    l<Subscription> createSubscription(String authorizationToken, String email, String firstname, String lastname, String country, String company,
                                       String address1, String address2, String city, String zip, String planParam);

    l<Subscription> updateSubscription(String token, int subId, int planId, String email, String firstname,
                                       String lastname, String country, String company, String address1, String address2,
                                       String city, String region, String zip);

    l<AddressInfo> changeAddressInfo(String token, int subId, String firstname, String lastname, String country, String company, String address1, String address2, String city, String region, String zip);

    l<ClientToken> getBrainTreeToken(String authorizationToken, int subId);

    l<Subscription> confirmPayment(String authorizationToken, int subId, String nonce);

    l<Subscription> pauseSubscription(String authorizationToken, int subId);

    l<Subscription> getSubscription(String authorizationToken, int subId);

    l<ArrayList<Plan>> getPlans(String authorizationToken, int subId, String locale, String brand);

    l<Subscription> changeSubscription(String authorizationToken, int subId, String planParam);

    l<List<Invoice>> getInvoices(String authorizationToken, int subId, String country);

    l<List<NamedItem>> getCountries(String authorizationToken, boolean tunnel, int proxySize);

    l<AuthResponse> checkSocialLoginToken(String authorizationToken, String token);

    l<Credentials> createProxyToken(String authorizationToken, int api, String country);

    l<ResponseBody> verifyAccount(String token);

    /**
     * Takes no token or subscription id. The implementation reads both from the stored session, so
     * this only works once login state has been saved.
     */
    io.reactivex.b_2 changePassword(String oldPassword, String password);

    l<PingResponse> ping(String authorizationToken);

    //Getters and setters
    //session
    void setAccessToken(String value);

    String getAccessToken();

    void setRefreshToken(String value);

    String getRefreshToken();

    void setSubscriptionId(int value);

    int getSubscriptionId();

    void setEmail(String value);

    String getEmail();

    /**
     * Stores a ServerConfig. getUserProfile does not return it: it returns the country saved by
     * saveCountry.
     */
    void saveProfile(ServerConfig dc);

    NamedItem getUserProfile();

    void saveCountry(NamedItem country);

    void setPlanId(int value);

    int getPlanId();

    void saveSubscription(ActiveSubscription subscription);

    void setAutoRenew(boolean value);

    boolean isAutoRenew();

    void setPaused(boolean value);

    boolean isPaused();

    void setVerified(boolean value);

    boolean isVerified();

    void setRegistered(boolean value);

    boolean isRegistered();

    ActiveSubscription getActiveSubscription();

    void setTokenExpiry(long value);

    long getTokenExpiry();

    /**
     * Resets tokens, email, subscription and plan ids, country, server config, stored
     * subscription, auto-renew, verified and paused. The registered flag, token expiry,
     * last-update time and sync time are kept.
     */
    void clearSession();

    void downloadInvoice(Invoice invoice);

    void setLastUpdate(long value);

    long getLastUpdate();

    void setSyncTime(long value);

    long getSyncTime();
}
