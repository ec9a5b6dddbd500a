// Stand-in for moxy-app-compat's MvpAppCompatFragment under its short name: a support Fragment that drives a served MvpDelegate through its lifecycle.
package com.a.a;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.arellomobile.mvp.MvpDelegate;

public class d extends Fragment {

    private e<? extends d> mvpDelegate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Q_().onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        Q_().onFragmentShown();
    }

    @Override
    public void onResume() {
        super.onResume();
        Q_().onFragmentShown();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Q_().onFragmentStateSaved(outState);
    }

    @Override
    public void onStop() {
        super.onStop();
        Q_().onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Q_().onFragmentViewDestroyed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Q_().onFragmentDestroyed(this);
    }

    /**
     * The delegate that creates, keeps and attaches this fragment's presenters.
     */
    public e<? extends d> Q_() {
        if (mvpDelegate == null) {
            mvpDelegate = new e<d>(this);
        }
        return mvpDelegate;
    }

    public MvpDelegate getMvpDelegate() {
        return Q_();
    }
}
