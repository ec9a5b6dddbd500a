package rennoria.android.ui;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.braintreepayments.api.dropin.DropInActivity;
import com.braintreepayments.api.dropin.DropInResult;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.Arrays;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import rennoria.android.R;
import rennoria.android.TestHost;
import rennoria.android.mvp.model.RennoriaModelImpl;
import rennoria.android.mvp.model.api.response.PingResponse;
import rennoria.android.mvp.model.plan.Subscription;
import rennoria.android.mvp.vpn.mapper.ServerMapper;
import rennoria.android.ui.activity.RecapitulationActivity;
import rennoria.android.ui.activity.SubscriptionAddressActivity;

/** A new account on the backend, verified and signed in through its HTTPS API; it pays through the app's screens. */
public final class BackendUser {

    private static int count;
    private static OkHttpClient client;

    public final String email = "user" + ++count + "." + System.nanoTime() + "@example.test";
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

    /** The recap that the billing form opens, signed in, for Ann Lee in France: for a trial or not. */
    public RecapitulationActivity openRecap(boolean trial) {
        storeSession();
        SubscriptionAddressActivity form = Robolectric.buildActivity(SubscriptionAddressActivity.class,
                new Intent().putExtra("EXTRA_IS_FROM_START_FREE_TRIAL", trial)).setup().get();
        ((EditText) form.findViewById(R.id.et_subscr_address_first_name)).setText("Ann");
        ((EditText) form.findViewById(R.id.et_subscr_address_last_name)).setText("Lee");
        form.findViewById(R.id.ccp).performClick();
        ShadowAlertDialog countries = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        countries.clickOnItem(Arrays.asList(countries.getItems()).indexOf("France (FR)"));
        form.findViewById(R.id.chb_subscr_address_accept_terms).performClick();
        form.findViewById(R.id.chb_subscr_address_established).performClick();
        form.findViewById(R.id.btn_subscr_address_proceed).performClick();
        return Robolectric.buildActivity(RecapitulationActivity.class, TestHost.nextStarted(form, "the recap"))
                .setup().get();
    }

    /** Taps the recap's pay button and answers the drop-in that opens with this result (null: unpaid). */
    public static void pay(RecapitulationActivity recap, DropInResult answer) {
        recap.findViewById(R.id.btn_recapitulation_proceed).performClick();
        ShadowActivity.IntentForResult[] dropIn = new ShadowActivity.IntentForResult[1];
        TestHost.waitFor("the drop-in", () -> (dropIn[0] = shadowOf(recap).getNextStartedActivityForResult()) != null
                && dropIn[0].intent.getComponent().getClassName().equals(DropInActivity.class.getName()));
        shadowOf(recap).getNextStartedActivity();
        DropInActivity.setNextResult(answer);
        DropInActivity screen = Robolectric.buildActivity(DropInActivity.class, dropIn[0].intent).create().get();
        shadowOf(recap).receiveResult(dropIn[0].intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /** A trial paid through the app's screens, then the session stored as the sign-in does; the API's subscription. */
    public JsonObject payThroughTheApp() {
        RecapitulationActivity recap = openRecap(true);
        pay(recap, new DropInResult("Visa", "nonce-" + System.nanoTime()));
        TestHost.nextStarted(recap, "the success screen");
        storeSession();
        return call("GET", "api/v2/subscriptions/" + new RennoriaModelImpl().getActiveSubscription().getQuantity(), null);
    }

    /** Stores the session as the e-mail sign-in does: token, password, and the profile from the ping. */
    public void storeSession() {
        RennoriaModelImpl model = new RennoriaModelImpl();
        model.setAccessToken(token);
        model.setPassword(password);
        try {
            Subscription profile = new ServerMapper().apply(
                    new Gson().fromJson(call("GET", "api/v2/users/me", null), PingResponse.class));
            model.setUserId(profile.getId());
            model.setEmail(profile.getName());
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
