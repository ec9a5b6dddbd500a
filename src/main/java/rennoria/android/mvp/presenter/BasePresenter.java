package rennoria.android.mvp.presenter;

import com.a.a.g;
import com.a.a.i;

import io.reactivex.b.a_2;
import io.reactivex.disposables.Disposable;

/**
 * Subclasses must register every subscription through addDisposable. When f runs, super.f is
 * called first, then b on the collection.
 */
public class BasePresenter<View extends i> extends g<View> {

    private a_2 disposables;

    public BasePresenter() {
        this.disposables = new a_2();
    }

    void addDisposable(Disposable disposable) {
        disposables.a(disposable);
    }

    @Override
    public void f() {
        super.f();
        disposables.b();
    }
}
