/*
 * Hosts a swipeable pager of three tip pages with a dot indicator. On creation the fragment only
 * inflates and binds its views. The pager is filled when initViewPager is called through
 * ViewPagerView. That call builds a TabPagerAdapter of TipsFragment pages, and each page's icon
 * and text ids travel in its argument bundle.
 */
package rennoria.android.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import me.relex.circleindicator.CircleIndicator;

import rennoria.android.R;
import rennoria.android.mvp.presenter.StepThreePresenter;
import rennoria.android.mvp.view.ViewPagerView;
import rennoria.android.ui.adapter.TabPagerAdapter;

public class TipsContainerFragment extends com.arellomobile.mvp.MvpAppCompatFragment implements ViewPagerView {

    /**
     * Assigned by TipsContainerPresenterFactory's bind.
     */
    StepThreePresenter presenter;

    @BindView(R.id.vp_tips)
    ViewPager mVpTips;

    @BindView(R.id.indicator)
    CircleIndicator mIndicator;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tips_container, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }

    @Override
    public void initViewPager(int limit) {
        // Uses the child fragment manager so the tip pages belong to this fragment. Pages appear
        // in the order they are added: privacy, speed, then hotspot.
        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager());

        addTip(R.drawable.privacy, R.string.msg_tips_privacy, adapter);
        addTip(R.drawable.speed, R.string.msg_tips_speed_mode, adapter);
        addTip(R.drawable.ic_hotspot, R.string.msg_tips_hotspot, adapter);

        // ViewPager raises a limit below 1 to 1. With a limit of 2, both neighbours of the middle
        // tip stay alive, so all three pages are kept. This line needs mVpTips, so it must run
        // after onViewCreated.
        mVpTips.setOffscreenPageLimit(limit);
        mVpTips.setAdapter(adapter);
        // Attached after setAdapter because the indicator builds its dots from the pager's
        // adapter.
        mIndicator.setViewPager(mVpTips);
    }

    /**
     * Uses the same keys that TipsFragment.createPresenter reads, so each page's icon and text
     * reach its presenter through this bundle.
     */
    private void addTip(int icon, int text, TabPagerAdapter adapter) {
        Bundle args = new Bundle();
        args.putInt(TipsFragment.ARGUMENT_TIPS_ICON, icon);
        args.putInt(TipsFragment.ARGUMENT_TIPS_TEXT, text);
        Fragment tips = Fragment.instantiate(getActivity(), TipsFragment.class.getName(), args);
        adapter.addFragment(tips);
    }
}
