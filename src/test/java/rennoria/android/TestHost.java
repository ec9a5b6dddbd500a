package rennoria.android;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import rennoria.server.ApiServer;

/**
 * What the Robolectric tests share: the backend replacement on the port that the app's host string
 * names (started once per test JVM), the transport helper programs in the app's native library
 * folder, and waiting on the main looper for answers that come from other threads.
 */
public final class TestHost {

    private static ApiServer backend;

    private TestHost() {}

    public static synchronized ApiServer backend() {
        if (backend == null) {
            ApiServer server = new ApiServer();
            try {
                server.start(8443);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            backend = server;
        }
        return backend;
    }

    /** Points the app's native library folder at the helper programs that the build links there. */
    public static void useNativeHelpers() {
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir =
                new File("target/native").getAbsolutePath();
    }

    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static Intent nextStarted(Activity activity, String what) {
        Intent[] next = new Intent[1];
        waitFor(what, () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }
}
