/*
 * Wraps one static Guava AsyncEventBus whose executor posts every event to the main thread's
 * Handler, so subscribers run on the main looper no matter which thread posts. register and
 * unregister forward to that bus. unregister tolerates objects that were never registered.
 */
package rennoria.android.eventbus;

import android.os.Handler;
import android.os.Looper;

import com.google.common.eventbus.AsyncEventBus;
import com.google.common.eventbus.EventBus;

import java.util.concurrent.Executor;

public class EventBusHelper {

    // Delivers events on the main thread
    private static final EventBus eventBus = new AsyncEventBus(new Executor() {
        private Handler handler;

        @Override
        public void execute(final Runnable command) {
            // The Handler is created on the first post, bound to the main looper.
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper());
            }
            handler.post(command);
        }
    });

    public static EventBus getEventBus() {
        return eventBus;
    }

    public static void register(Object object) {
        getEventBus().register(object);
    }

    public static void unregister(Object object) {
        try {
            getEventBus().unregister(object);
        } catch (IllegalArgumentException exception) {
            exception.printStackTrace();
        }
    }
}
