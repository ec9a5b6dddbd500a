package rennoria.android.mvp.presenter;

import com.a.a.b.a_2;
import com.a.a.i;
import com.a.a.m;

import rennoria.android.mvp.view.ContainerCommands;

/**
 * Returns a new ContainerCommands on every call.
 */
public class StepTwoFactory extends m {
    @Override
    public a_2<? extends i> a() {
        return new ContainerCommands();
    }
}
