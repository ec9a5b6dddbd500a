// Stand-in for moxy-app-compat's MvpAppCompatDialogFragment under its short name: an AppCompatDialogFragment that drives a served MvpDelegate through its lifecycle.
package com.a.a;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatDialogFragment;

public class c extends AppCompatDialogFragment {

    private e<? extends c> mvpDelegate;

    /**
     * Set once the state is saved, so that a destroy which follows it (the screen is being
     * recreated) keeps the presenters.
     */
    private boolean stateSaved;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        delegate().onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        stateSaved = false;
        delegate().onAttach();
    }

    @Override
    public void onResume() {
        super.onResume();
        stateSaved = false;
        delegate().onAttach();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        stateSaved = true;
        delegate().onSaveInstanceState(outState);
        delegate().onDetach();
    }

    @Override
    public void onStop() {
        super.onStop();
        delegate().onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        delegate().onDetach();
        delegate().onDestroyView();
    }

    /**
     * The presenters go when the activity finishes, or when this fragment or one of its parents
     * is removed; not when the screen is only being recreated.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getActivity() != null && getActivity().isFinishing()) {
            delegate().onDestroy();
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
            delegate().onDestroy();
        }
    }

    private e<? extends c> delegate() {
        if (mvpDelegate == null) {
            mvpDelegate = new e<c>(this);
        }
        return mvpDelegate;
    }
}
