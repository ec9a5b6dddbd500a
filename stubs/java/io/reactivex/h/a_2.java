// Stand-in for RxJava's Schedulers (obfuscated io.reactivex.h.a_2): b() hands on to the served
// io.reactivex.schedulers.Schedulers.io().
package io.reactivex.h;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public final class a_2 {

    private a_2() {
    }

    /** Schedulers.io(). */
    public static Scheduler b() {
        return Schedulers.io();
    }
}
