package rennoria.android.mvp.presenter;

import com.a.a.g;
import com.a.a.i;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Subclasses must register every subscription through addDisposable. When f runs, super.f is
 * called first, then clear on the collection.
 */
public class BasePresenter<View extends com.arellomobile.mvp.MvpView> extends g<View> {

    private CompositeDisposable disposables;

    public BasePresenter() {
        this.disposables = new CompositeDisposable();
    }

    void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    /**
     * The view state, as c() gives it.
     */
    View getView() {
        return c();
    }

    @Override
    public void f() {
        super.f();
        disposables.clear();
    }
}
