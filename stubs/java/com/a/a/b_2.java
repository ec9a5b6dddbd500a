// Stand-in for moxy-app-compat's MvpAppCompatActivity under its short name: an AppCompatActivity that drives a served MvpDelegate through its lifecycle.
package com.a.a;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class b_2 extends AppCompatActivity {

    private e<? extends b_2> mvpDelegate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        N_().onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        N_().onAttach();
    }

    @Override
    protected void onResume() {
        super.onResume();
        N_().onAttach();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        N_().onSaveInstanceState(outState);
        N_().onDetach();
    }

    @Override
    protected void onStop() {
        super.onStop();
        N_().onDetach();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        N_().onDetach();
        N_().onDestroyView();
        if (isFinishing()) {
            N_().onDestroy();
        }
    }

    /**
     * The delegate that creates, keeps and attaches this activity's presenters.
     */
    public e<? extends b_2> N_() {
        if (mvpDelegate == null) {
            mvpDelegate = new e<b_2>(this);
        }
        return mvpDelegate;
    }
}
