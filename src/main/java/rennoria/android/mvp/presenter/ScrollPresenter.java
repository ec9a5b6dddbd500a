package rennoria.android.mvp.presenter;

import com.a.a.g;

import rennoria.android.mvp.view.SizeView;

public class ScrollPresenter extends g<SizeView> {

    private int scrollX;
    private int scrollY;

    public ScrollPresenter(int scrollX, int scrollY) {
        this.scrollX = scrollX;
        this.scrollY = scrollY;
    }

    @Override
    protected void a() {
        super.a();
        // The constructor values go to the view unchanged, x first, then y.
        c().setSize(scrollX, scrollY);
    }
}
