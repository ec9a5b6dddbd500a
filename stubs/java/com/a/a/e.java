// Stand-in for Moxy's MvpDelegate (com.arellomobile.mvp) under its short name, as the Mvp containers hand it out.
package com.a.a;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.arellomobile.mvp.MvpDelegate;

public class e<D> extends MvpDelegate<D> {

    /**
     * Set once a fragment container's state is saved, so that a destroy which follows it (the
     * screen is being recreated) keeps the presenters.
     */
    private boolean stateSaved;

    public e(D delegated) {
        super(delegated);
    }

    /**
     * Attaches the container to its presenters (MvpDelegate.onAttach).
     */
    public void b() {
        onAttach();
    }

    /**
     * A fragment container's onStart and onResume.
     */
    void onFragmentShown() {
        stateSaved = false;
        onAttach();
    }

    /**
     * A fragment container's onSaveInstanceState.
     */
    void onFragmentStateSaved(Bundle outState) {
        stateSaved = true;
        onSaveInstanceState(outState);
        onDetach();
    }

    /**
     * A fragment container's onDestroyView.
     */
    void onFragmentViewDestroyed() {
        onDetach();
        onDestroyView();
    }

    /**
     * A fragment container's onDestroy: the presenters go when the activity finishes, or when the
     * fragment or one of its parents is removed; not when the screen is only being recreated.
     */
    void onFragmentDestroyed(Fragment fragment) {
        if (fragment.getActivity() != null && fragment.getActivity().isFinishing()) {
            onDestroy();
            return;
        }
        if (stateSaved) {
            stateSaved = false;
            return;
        }
        boolean removing = fragment.isRemoving();
        for (Fragment parent = fragment.getParentFragment(); !removing && parent != null;
             parent = parent.getParentFragment()) {
            removing = parent.isRemoving();
        }
        if (removing) {
            onDestroy();
        }
    }
}
