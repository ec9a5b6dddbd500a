package rennoria.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import de.blinkt.openvpn.core.OpenVPNService;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import rennoria.android.mvp.model.RennoriaModelImpl;
import rennoria.android.mvp.model.api.dto.NamedItem;

/** What the connection tests share: the API's countries and the OpenVPN service. */
public final class TestSession {

    private TestSession() {}

    /** The country with the given code, as the API lists it. */
    public static NamedItem country(String code) {
        RennoriaModelImpl model = new RennoriaModelImpl();
        return answer(model.getCountries("Bearer " + model.getAccessToken(), true, 2)).stream()
                .filter(country -> country.getId().equals(code)).findFirst().get();
    }

    /** The answer of an API call, delivered on the main thread as the screens get it. */
    public static <T> T answer(Observable<T> call) {
        List<Object> answers = new ArrayList<>();
        call.subscribe(answers::add, answers::add);
        TestHost.waitFor("an answer", () -> !answers.isEmpty());
        if (answers.get(0) instanceof Throwable) {
            throw new AssertionError(answers.get(0));
        }
        @SuppressWarnings("unchecked") T value = (T) answers.get(0);
        return value;
    }

    /** Makes the OpenVPN service bindable, as on a device, and returns it. */
    public static OpenVPNService bindableEngine() {
        Application app = RuntimeEnvironment.getApplication();
        OpenVPNService engine = Robolectric.buildService(OpenVPNService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, OpenVPNService.class),
                engine.onBind(new Intent("de.blinkt.openvpn.START_SERVICE")));
        return engine;
    }

    /** Runs the OpenVPN service the app started, as the system would; returns its profile, or null. */
    public static String runEngine() {
        return runEngine(false);
    }

    /** The same, once the app has started a connection (it asks the API first). */
    public static String awaitEngine() {
        return runEngine(true);
    }

    private static String runEngine(boolean wait) {
        String[] profile = new String[1];
        TestHost.waitFor("a connection attempt", () -> {
            Intent started;
            while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
                if (started.hasExtra("de.blinkt.openvpn.profileUUID")) {
                    Robolectric.buildService(OpenVPNService.class, started).create().startCommand(0, 1);
                    List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("OpenVPNService");
                    profile[0] = logs.get(logs.size() - 1).msg;
                }
            }
            return !wait || profile[0] != null;
        });
        return profile[0];
    }
}
