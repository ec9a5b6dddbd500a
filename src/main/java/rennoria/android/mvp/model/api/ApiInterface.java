/*
 * Declares the HTTP calls that Retrofit turns into RxJava streams for login, account status,
 * subscriptions, payments, invoices, plans and country lists. Every method takes the full request
 * address through @Url, so the annotations carry only the verb and headers, and the caller picks
 * the endpoint on each call. Every call except auth, checkSocialLoginToken and verifyAccount takes
 * its authorization header value as an argument, so the caller must supply it on each request.
 * Request bodies are HashMaps or plain Objects serialized by the configured converter, and replies
 * map onto the DTOs in the response, account, vpn and plan packages.
 */
package rennoria.android.mvp.model.api;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rennoria.android.mvp.model.api.response.AuthResponse;
import rennoria.android.mvp.model.api.response.PingResponse;
import rennoria.android.mvp.model.api.account.AddressInfo;
import rennoria.android.mvp.model.api.account.ClientToken;
import rennoria.android.mvp.model.api.account.Subscription;
import rennoria.android.mvp.model.api.dto.NamedItem;
import rennoria.android.mvp.model.api.vpn.Credentials;
import rennoria.android.mvp.model.plan.Invoice;
import rennoria.android.mvp.model.plan.Plan;

public interface ApiInterface {

    /**
     * Sends the credentials form-encoded under the field names _username and _password; the
     * AuthResponse reply carries a token and a message.
     */
    @FormUrlEncoded
    @POST
    Observable<AuthResponse> auth(@Url String url,
                         @Field("_username") String username,
                         @Field("_password") String password);

    @PUT
    @Headers("Content-Type: application/json")
    Observable<Subscription> updateSubscription(@Url String url, @Header("Authorization") String authorization,
                                       @Body HashMap<String, Object> changes);


    @GET
    @Headers("Content-Type: application/json")
    Observable<AuthResponse> checkSocialLoginToken(@Url String url);

    /**
     * The header names here are lowercase, but HTTP compares header names case-insensitively, so
     * the token arrives as an ordinary Authorization header, plus a version header.
     */
    @GET
    Observable<PingResponse> pingApi(@Url String url,
                            @Header("authorization") String token,
                            @Header("version") String version);

    @GET
    Observable<ResponseBody> verifyAccount(@Url String url);

    /**
     * A Completable reports only success or failure; any response body is ignored.
     */
    @Headers("Content-Type: application/json")
    @PUT
    Completable changePassword(@Url String url, @Header("Authorization") String token, @Body HashMap<String, Object> changes);

    @Headers("Content-Type: application/json")
    @POST
    Observable<Credentials> createProxyToken(@Url String url, @Header("Authorization") String token,
                                                    @Body HashMap<String, Object> changes);

    @PUT
    Observable<Subscription> changeSubscription(@Url String url, @Header("Authorization") String token, @Body HashMap<String, Object> changes);

    @GET
    @Headers("Content-Type: application/json")
    Observable<Subscription> getSubscription(@Url String url, @Header("Authorization") String token);

    /**
     * Retrofit writes the boolean as true or false and the int as decimal digits, so true and 1
     * append isEnabled=true&servers.type=1 to the given URL.
     */
    @GET
    @Headers("Content-Type: application/json")
    Observable<List<NamedItem>> getCountries(@Url String url, @Header("Authorization") String token,
                                  @Query("isEnabled") boolean isEnabled,
                                    @Query("servers.type") int serverType);

    @PUT
    Observable<AddressInfo> changeAddressInfo(@Url String url, @Header("Authorization") String token,
                                             @Body HashMap<String, Object> changes);


    /**
     * The PUT carries no body, so the URL and the Authorization header are all the request sends.
     */
    @PUT
    @Headers("Content-Type: application/json")
    Observable<Subscription> pauseSubscription(@Url String url, @Header("Authorization") String token);

    @PUT
    @Headers("Content-Type: application/json")
    Observable<Subscription> resumeSubscription(@Url String url, @Header("Authorization") String token);

    @POST
    @Headers("Content-Type: application/json")
    Observable<Subscription> createSubscription(@Url String url, @Header("Authorization") String token,
                                       @Body HashMap<String, Object> changes);

    @POST
    @Headers("Content-Type: application/json")
    Observable<Subscription> confirmPayment(@Url String url, @Header("Authorization") String token,
                                   @Query("paymentMethodNonce") String paymentMethodNonce,
                                   @Body Object o);


    @GET
    @Headers("Content-Type: application/json")
    Observable<List<Invoice>> getInvoices(@Url String url, @Header("Authorization") String token,
                                 @Query("status") String status);


    @GET
    @Headers("Content-Type: application/pdf")
    @Streaming
    Observable<ResponseBody> getInvoice(@Url String url, @Header("Authorization") String token);

    /**
     * The query keys are sent with their brackets as written; Retrofit leaves out a key whose
     * String value is null, so a null order or frequency drops that key, while the int is always
     * sent.
     */
    @GET
    @Headers("Content-Type: application/json")
    Observable<ArrayList<Plan>> getPlans(@Url String url, @Header("Authorization") String token,
                                @Query("orderAndroid[gt]") int gtAndroidValue,
                                @Query("order[orderAndroid]") String order,
                                @Query("exclude_frequency") String frequency);


    @POST
    @Headers("Content-Type: application/json")
    Observable<ClientToken> getBrainTreeToken(@Url String url, @Header("Authorization") String token,
                                       @Body Object changes);
}
