package rennoria.android.mvp.view;

public interface SizeView extends com.a.a.i {

    /**
     * width comes before height. Both are ints, so a swap compiles silently.
     */
    void setSize(int width, int height);

}
