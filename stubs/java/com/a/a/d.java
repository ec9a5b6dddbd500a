// Stand-in for moxy-app-compat's MvpAppCompatFragment under its short name: a support Fragment that drives a served MvpDelegate through its lifecycle.
package com.a.a;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.arellomobile.mvp.MvpDelegate;

public class d extends Fragment {

    private e<? extends d> mvpDelegate;

    /**
     * Set once the state is saved, so that a destroy which follows it (the screen is being
     * recreated) keeps the presenters.
     */
    private boolean stateSaved;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Q_().onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        stateSaved = false;
        Q_().onAttach();
    }

    @Override
    public void onResume() {
        super.onResume();
        stateSaved = false;
        Q_().onAttach();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        stateSaved = true;
        Q_().onSaveInstanceState(outState);
        Q_().onDetach();
    }

    @Override
    public void onStop() {
        super.onStop();
        Q_().onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Q_().onDetach();
        Q_().onDestroyView();
    }

    /**
     * The presenters go when the activity finishes, or when this fragment or one of its parents
     * is removed; not when the screen is only being recreated.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getActivity() != null && getActivity().isFinishing()) {
            Q_().onDestroy();
            return;
        }
        if (stateSaved) {
            stateSaved = false;
            return;
        }
        boolean removing = isRemoving();
        for (Fragment parent = getParentFragment(); !removing && parent != null;
             parent = parent.getParentFragment()) {
            removing = parent.isRemoving();
        }
        if (removing) {
            Q_().onDestroy();
        }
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
