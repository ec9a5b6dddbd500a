package rennoria.android.mvp.presenter;

import com.a.a.g;

import rennoria.android.mvp.view.ContentView;

public class LoadingPresenter extends g<ContentView> {

    /**
     * Runs super.a() first, then asks the view to refresh its content.
     */
    @Override
    protected void a() {
        super.a();
        c().refreshContent();
    }

}
