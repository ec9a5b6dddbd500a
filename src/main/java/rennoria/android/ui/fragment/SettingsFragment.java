/*
 * Runs the settings screen, which has three switches (auto-connect, kill switch and hotspot
 * protection) plus tappable info rows. User actions go to AutoConnectPresenter, and state comes
 * back through the SecurityView methods. ButterKnife binds the views in onViewCreated; after that
 * the fragment itself is the single listener for every click and switch change, and it dispatches
 * on view id. When the presenter pushes a switch state, the checked listener is detached around
 * setChecked so the change is not echoed back. Navigation and connectivity updates go through the
 * host, which is cast to ConnectionActivity or RennoriaApplication.
 */
package rennoria.android.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import rennoria.android.R;
import rennoria.android.application.RennoriaApplication;
import rennoria.android.mvp.presenter.AutoConnectPresenter;
import rennoria.android.mvp.view.SecurityView;
import rennoria.android.ui.activity.ConnectionActivity;
import rennoria.android.ui.dialog.AppDialog;
import rennoria.android.utils.AnalyticsLogger;

public class SettingsFragment extends BaseDrawerFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, SecurityView {

    /**
     * Assigned by SettingsPresenterFactory's bind. The click and switch handlers dereference it.
     */
    AutoConnectPresenter presenter;

    /**
     * This and the view fields below are filled by SettingsFragment_ViewBinding. They are null
     * before onViewCreated binds them.
     */
    @BindView(R.id.iv_drawer_menu)
    ImageView mIvDrawerMenu;

    @BindView(R.id.tv_drawer_title)
    TextView mTvDrawerTitle;

    @BindView(R.id.tv_auto_connect)
    TextView mTvAutoConnect;

    @BindView(R.id.tv_hotspot_protection)
    TextView mTvHotSpotProtection;

    @BindView(R.id.iv_drawer_close)
    ImageView mIvCloseScreen;

    @BindView(R.id.sw_settings_connect)
    Switch mSwAutoConnect;

    @BindView(R.id.sw_settings_kill_switch)
    Switch mSwKillSwitch;

    @BindView(R.id.sw_settings_hotspot)
    Switch mSwHotSpotProtection;

    @BindView(R.id.ll_settings_log)
    LinearLayout mLlLog;

    @BindView(R.id.ll_settings_advanced)
    LinearLayout mLlAdvanced;

    /**
     * Each time the view is created, the screen is reported three ways: to the application's
     * analytics object and through two AnalyticsLogger calls. Recreating the view therefore logs
     * again.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RennoriaApplication.analytics.setCurrentScreen(getActivity(), "Settings", null);
        AnalyticsLogger.logEvent("Screen Initiated", "Screen Name", "Settings");
        AnalyticsLogger.logScreen("Settings");
        return inflater.inflate(R.layout.fragment_settings, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to precede setListeners and the title update, because both dereference the
        // bound fields.
        ButterKnife.bind(this, view);
        setListeners();
        mTvDrawerTitle.setText(getString(R.string.settings));
    }

    /**
     * The text views, the menu and close icons and the two rows are routed to onClick. The three
     * switches are routed to onCheckedChanged.
     */
    private void setListeners() {
        mTvAutoConnect.setOnClickListener(this);
        mTvHotSpotProtection.setOnClickListener(this);
        mIvCloseScreen.setOnClickListener(this);
        mSwAutoConnect.setOnCheckedChangeListener(this);
        mSwKillSwitch.setOnCheckedChangeListener(this);
        mSwHotSpotProtection.setOnCheckedChangeListener(this);
        mIvDrawerMenu.setOnClickListener(this);
        mLlAdvanced.setOnClickListener(this);
        mLlLog.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // An id without a case is ignored. The menu case casts the host to ConnectionActivity, so
        // this fragment must be hosted by one.
        switch (v.getId()) {
            case R.id.tv_auto_connect:
                presenter.onAutoConnectInfoClick();
                break;
            case R.id.tv_hotspot_protection:
                presenter.onHotSpotInfoClick();
                break;
            case R.id.iv_drawer_menu:
                ((ConnectionActivity)getActivity()).onMenuClicked();
                break;
            // The close icon takes the same navigateBack route as closeScreen.
            case R.id.iv_drawer_close:
                ((ConnectionActivity)getActivity()).navigateBack();
                break;
            case R.id.ll_settings_log:
                presenter.onLogClick();
                break;
            case R.id.ll_settings_advanced:
                presenter.onAdvancedClick();
                break;
        }

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Reached only by user toggles, because the presenter-driven setters below detach this
        // listener before calling setChecked. Each switch forwards its new state to the matching
        // presenter setter.
        switch (buttonView.getId()) {
            case R.id.sw_settings_connect:
                presenter.setAutoConnect(isChecked);
                break;
            case R.id.sw_settings_hotspot:
                presenter.setHotSpotProtection(isChecked);
                break;
            case R.id.sw_settings_kill_switch:
                presenter.setKillSwitch(isChecked);
                break;
        }
    }

    @Override
    public void setAutoConnectIncluding(boolean isChecked) {
        // An event is logged only when the switch turns on; turning it off updates the switch
        // without logging.
        if (isChecked)
            AnalyticsLogger.logEvent("Choose Country", "Option", "Auto-Connect");
        // Detach the listener so updating the switch does not call back into the presenter
        mSwAutoConnect.setOnCheckedChangeListener(null);
        mSwAutoConnect.setChecked(isChecked);
        mSwAutoConnect.setOnCheckedChangeListener(this);
    }

    @Override
    public void setKillSwitchIncluding(boolean isChecked) {
        // Same detach, set and reattach sequence as auto-connect, but no analytics event is logged
        // for the kill switch.
        mSwKillSwitch.setOnCheckedChangeListener(null);
        mSwKillSwitch.setChecked(isChecked);
        mSwKillSwitch.setOnCheckedChangeListener(this);
    }

    @Override
    public void setHotSpotProtectionIncluding(boolean isChecked) {
        // As with auto-connect, only the on state is logged.
        if (isChecked)
            AnalyticsLogger.logEvent("Choose Country", "Option", "Hotspot Protection");
        mSwHotSpotProtection.setOnCheckedChangeListener(null);
        mSwHotSpotProtection.setChecked(isChecked);
        mSwHotSpotProtection.setOnCheckedChangeListener(this);
    }

    /**
     * Passes all three flags in one call to the application's updateConnectivityService.
     * getActivity() must be non-null here, so the fragment has to be attached.
     */
    @Override
    public void checkConnectivityService(boolean isAutoConnect, boolean isKillSwitch, boolean isHotSpot) {
        ((RennoriaApplication)getActivity().getApplication()).updateConnectivityService(isAutoConnect, isKillSwitch, isHotSpot);
    }

    @Override
    public void showInfoPopupDialog(int drawableRes, int titleRes, int msgRes) {
        // A resource id of 0 means no title or message and is stored as null instead of being
        // resolved with getString. For example, titleRes 0 with a real msgRes gives a dialog that
        // has only a message. The image id is passed through unchanged.
        Bundle data = new Bundle();
        data.putInt("ARGUMENT_INFO_POPUP_IMAGE", drawableRes);
        data.putString("ARGUMENT_INFO_POPUP_TITLE", (titleRes == 0) ? null : getString(titleRes));
        data.putString("ARGUMENT_INFO_POPUP_MESSAGE", (msgRes == 0) ? null : getString(msgRes));
        // The dialog is cancelable and is shown through the child fragment manager under a fixed
        // tag, so it belongs to this fragment rather than the activity.
        AppDialog dialog = new AppDialog.Builder(true)
                .setCancelable(true)
                .setContent(2, data)
                .build();
        dialog.show(getChildFragmentManager(), "INFO_POPUP_DIALOG");
    }

    /**
     * Also requires a ConnectionActivity host, since the cast throws otherwise.
     */
    @Override
    public void closeScreen() {
        ((ConnectionActivity)getActivity()).navigateBack();
    }
}
