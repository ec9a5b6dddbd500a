/*
 * Shows one tip page made of an icon and a text. The page's presenter is built from its argument
 * bundle by createPresenter. The tip is drawn when setupTipsData is called through SizeView, which
 * must happen after ButterKnife has bound the two views.
 */
package rennoria.android.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import rennoria.android.R;
import rennoria.android.mvp.presenter.ScrollPresenter;
import rennoria.android.mvp.view.SizeView;

public class TipsFragment extends com.arellomobile.mvp.MvpAppCompatFragment implements SizeView {

    /**
     * Package-private so TipsContainerFragment.addTip can write the same keys that createPresenter
     * reads.
     */
    static final String ARGUMENT_TIPS_ICON = "ARGUMENT_TIPS_ICON";
    static final String ARGUMENT_TIPS_TEXT = "ARGUMENT_TIPS_TEXT";


    /**
     * Assigned by TipsPresenterFactory's bind.
     */
    ScrollPresenter presenter;

    @BindView(R.id.iv_tips_icon)
    ImageView mIvIcon;

    @BindView(R.id.tv_tips_text)
    TextView mTvText;

    /**
     * Called from TipsPresenterFactory.providePresenter. A missing bundle or a missing key yields
     * 0 for that value rather than an exception.
     */
    ScrollPresenter createPresenter() {
        int icon = (getArguments() != null && getArguments().containsKey(ARGUMENT_TIPS_ICON))
                ? getArguments().getInt(ARGUMENT_TIPS_ICON)
                : 0;
        int text = (getArguments() != null && getArguments().containsKey(ARGUMENT_TIPS_TEXT))
                ? getArguments().getInt(ARGUMENT_TIPS_TEXT)
                : 0;
        return new ScrollPresenter(icon, text);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tips, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }

    @Override
    public void setupTipsData(int icon, int text) {
        mIvIcon.setImageResource(icon);
        mTvText.setText(text);
    }
}
