package rennoria.android.ui;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import rennoria.android.TestHost;
import rennoria.android.mvp.model.RennoriaModelImpl;
import rennoria.android.mvp.model.api.response.PingResponse;
import rennoria.android.mvp.model.plan.Subscription;
import rennoria.android.mvp.vpn.mapper.ServerMapper;

/** A new account on the backend, verified and signed in through its HTTPS API. */
public final class BackendUser {

    private static int count;
    private static OkHttpClient client;

    public final String email = "testsb" + ++count + "." + System.nanoTime() + "@example.test";
    public final String password = "secret1";
    public final String token;

    public BackendUser() {
        login(password);
        http("GET", TestHost.backend().lastMailLink(email), null, null);
        token = login(password).get("token").getAsString();
    }

    /** The sign-in answer for this e-mail and the password given (fails unless accepted). */
    public JsonObject login(String password) {
        return http("POST", "api/v2/login_check", null,
                new FormBody.Builder().add("_username", email).add("_password", password).build());
    }

    /** An authorised API call; the JSON object it answers. */
    public JsonObject call(String method, String path, String body) {
        return http(method, path, token, body == null && method.equals("GET") ? null
                : RequestBody.create(MediaType.parse("application/json"), body == null ? "{}" : body));
    }

    /** A new subscription with Ann Lee's billing address in the country given, unpaid. */
    public JsonObject newSubscription(String countryCode) {
        JsonObject sub = call("POST", "api/v2/subscriptions", null);
        return call("PUT", "api/v2/subscriptions/" + sub.get("id"), "{\"billing_address\":{\"id\":"
                + sub.getAsJsonObject("billing_address").get("@id") + ",\"firstname\":\"Ann\",\"lastname\":\"Lee\","
                + "\"country_code\":\"" + countryCode + "\"}}");
    }

    /** A new subscription as above, paid. */
    public JsonObject subscribe(String countryCode) {
        String path = "api/v2/subscriptions/" + newSubscription(countryCode).get("id");
        call("POST", path + "/braintree_client_token", null);
        return call("POST", path + "/payment?paymentMethodNonce=nonce-" + System.nanoTime(), null);
    }

    /** Stores the session as the e-mail sign-in does: token, password, and the profile from the ping. */
    public void storeSession() {
        RennoriaModelImpl model = new RennoriaModelImpl();
        model.setAccessToken(token);
        model.setEmail(password);
        try {
            Subscription profile = new ServerMapper().apply(
                    new Gson().fromJson(call("GET", "api/v2/users/me", null), PingResponse.class));
            model.setSubscriptionId(profile.getId());
            model.setRefreshToken(profile.getName());
            model.saveSubscription(profile);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static synchronized JsonObject http(String method, String path, String token, RequestBody body) {
        Request.Builder request = new Request.Builder().header("version", "1.0.15").method(method, body)
                .url(path.startsWith("https:") ? path : "https://" + TestHost.backend().host() + "/" + path);
        if (token != null) {
            request.header("Authorization", "Bearer " + token);
        }
        // Made after the backend's first start, which writes the trust store that the client reads.
        client = client == null ? new OkHttpClient() : client;
        try (Response response = client.newCall(request.build()).execute()) {
            String text = response.body().string();
            if (!response.isSuccessful()) {
                throw new IllegalStateException(method + " " + path + ": " + response.code() + " " + text);
            }
            return text.startsWith("{") ? JsonParser.parseString(text).getAsJsonObject() : null;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
