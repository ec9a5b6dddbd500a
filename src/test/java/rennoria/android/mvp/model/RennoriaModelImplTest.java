package rennoria.android.mvp.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import io.reactivex.Observable;

import java.util.concurrent.atomic.AtomicReference;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.HttpException;

import rennoria.android.TestHost;
import rennoria.android.mvp.model.api.network.GsonUtils;
import rennoria.android.mvp.model.api.response.AuthResponse;
import rennoria.android.mvp.model.api.response.ErrorMessage;
import rennoria.android.mvp.model.api.response.PingResponse;
import rennoria.server.ApiServer;

/** The model against the backend: login, profile ping and a refused login. */
@RunWith(RobolectricTestRunner.class)
public class RennoriaModelImplTest {

    private static ApiServer backend;

    @BeforeClass
    public static void startBackend() {
        backend = TestHost.backend();
    }

    /** The item or the error of a call, delivered on the main thread as the screens get them. */
    private static Object answer(Observable<?> call) {
        AtomicReference<Object> answer = new AtomicReference<>();
        call.subscribe(answer::set, answer::set);
        TestHost.waitFor("answer", () -> answer.get() != null);
        return answer.get();
    }

    @Test
    public void loginRegistersThenGivesATokenThatPingAccepts() throws Exception {
        RennoriaModel model = new RennoriaModelImpl();
        String email = "model-" + System.nanoTime() + "@example.test";

        AuthResponse registered = (AuthResponse) answer(model.login(email, "secret123"));
        assertNull(registered.getToken());
        assertTrue(registered.getMessage().contains(email));
        new OkHttpClient().newCall(new Request.Builder().url(backend.lastMailLink(email)).build()).execute().close();

        AuthResponse auth = (AuthResponse) answer(model.login(email, "secret123"));
        PingResponse me = (PingResponse) answer(model.ping("Bearer " + auth.getToken()));
        assertEquals(email, me.getEmail());
        assertEquals("free", me.getMembershipType());
        assertFalse(me.isPremium());
        assertTrue(me.isTrialEligible());
        assertNull(me.getActiveSubscription());
    }

    @Test
    public void wrongPasswordIsAnHttpErrorWhoseBodyGivesTheMessage() {
        RennoriaModel model = new RennoriaModelImpl();
        String email = "model-wrong-" + System.nanoTime() + "@example.test";
        answer(model.login(email, "secret123"));

        HttpException refused = (HttpException) answer(model.login(email, "not-the-password"));
        assertEquals(401, refused.code());
        assertEquals("Invalid credentials.", GsonUtils.parseErrorBody(ErrorMessage.class, refused).getMessage());
    }
}
