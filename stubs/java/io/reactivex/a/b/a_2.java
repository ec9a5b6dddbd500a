// Stand-in for RxAndroid's AndroidSchedulers (obfuscated io.reactivex.a.b.a_2): a() is a Scheduler
// that runs each task on the main looper.
package io.reactivex.a.b;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Executor;

public final class a_2 {

    /**
     * Every task is posted to the main looper, also when the caller is already on the main thread,
     * so a result is never delivered inside the call that subscribed. The Handler is made per task
     * because the main Looper can be replaced (Robolectric gives each test its own).
     */
    private static final Scheduler MAIN_THREAD = Schedulers.from(new Executor() {
        @Override
        public void execute(Runnable command) {
            new Handler(Looper.getMainLooper()).post(command);
        }
    });

    private a_2() {
    }

    /** AndroidSchedulers.mainThread(). */
    public static Scheduler a() {
        return MAIN_THREAD;
    }
}
