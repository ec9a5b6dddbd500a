// Stand-in for RxAndroid's AndroidSchedulers (obfuscated io.reactivex.a.b.a_2): a() hands on to the
// served AndroidSchedulers.mainThread().
package io.reactivex.a.b;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class a_2 {

    private a_2() {
    }

    /** AndroidSchedulers.mainThread(). */
    public static Scheduler a() {
        return AndroidSchedulers.mainThread();
    }
}
