// Stand-in for moxy-app-compat's MvpAppCompatDialogFragment under its short name: an AppCompatDialogFragment that drives a served MvpDelegate through its lifecycle.
package com.a.a;

import android.os.Bundle;
import android.support.v7.app.AppCompatDialogFragment;

public class c extends AppCompatDialogFragment {

    private e<? extends c> mvpDelegate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        delegate().onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        delegate().onFragmentShown();
    }

    @Override
    public void onResume() {
        super.onResume();
        delegate().onFragmentShown();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        delegate().onFragmentStateSaved(outState);
    }

    @Override
    public void onStop() {
        super.onStop();
        delegate().onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        delegate().onFragmentViewDestroyed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        delegate().onFragmentDestroyed(this);
    }

    private e<? extends c> delegate() {
        if (mvpDelegate == null) {
            mvpDelegate = new e<c>(this);
        }
        return mvpDelegate;
    }
}
