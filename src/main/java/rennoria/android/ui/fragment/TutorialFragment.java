/*
 * Inflates a tutorial layout whose id comes from the argument ARGUMENT_TUTORIAL_RES_ID. It falls
 * back to fragment_tutorial both when there are no arguments and, through getInt's default, when
 * that key is absent.
 */
package rennoria.android.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rennoria.android.R;
import rennoria.android.mvp.presenter.EmptyPresenter;
import rennoria.android.mvp.view.SimpleView;

public class TutorialFragment extends BaseDrawerFragment implements SimpleView {


    /**
     * Assigned by TutorialPresenterFactory's bind.
     */
    EmptyPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int res = (getArguments() != null)
                ? getArguments().getInt("ARGUMENT_TUTORIAL_RES_ID", R.layout.fragment_tutorial)
                : R.layout.fragment_tutorial;
        return inflater.inflate(res, container, false);
    }

    @Override
    public void closeScreen() {

    }
}
