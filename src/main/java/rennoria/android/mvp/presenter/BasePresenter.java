package rennoria.android.mvp.presenter;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.MvpView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Subclasses must register every subscription through addDisposable. When onDestroy runs, super.onDestroy is
 * called first, then clear on the collection.
 */
public class BasePresenter<View extends com.arellomobile.mvp.MvpView> extends MvpPresenter<View> {

    private CompositeDisposable disposables;

    public BasePresenter() {
        this.disposables = new CompositeDisposable();
    }

    void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    /**
     * The view state, as getViewState() gives it.
     */
    View getView() {
        return getViewState();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.clear();
    }
}
