/*
 * Connection screen that acts as the VpnView for MainPresenter, which receives almost all the
 * logic. Clicks, radio changes, drawer item taps, dialog buttons, back presses and activity
 * results all go to the presenter. The presenter calls back into view methods here to switch
 * between the connect-to, connecting, connected and error layouts, swap drawer fragments, show
 * dialogs and start or bind the OpenVPN service. The connect path runs from the connect button
 * through startVpn, the VPN permission result in onActivityResult, and then startOpenVpn. The
 * animatorSet field is the state shared between starting the connecting animation and cancelling
 * it in the other states.
 */
package rennoria.android.ui.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.Uri;
import android.net.VpnService;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zendesk.sdk.feedback.ZendeskFeedbackConfiguration;
import com.zendesk.sdk.support.SupportActivity;

import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.VPNLaunchHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rennoria.android.R;
import rennoria.android.application.RennoriaApplication;
import rennoria.android.mvp.model.api.account.Subscription;
import rennoria.android.mvp.model.api.dto.NamedItem;
import rennoria.android.mvp.model.api.vpn.Credentials;
import rennoria.android.mvp.presenter.MainPresenter;
import rennoria.android.mvp.view.VpnView;
import rennoria.android.ui.dialog.AppDialog;
import rennoria.android.ui.drawer.DrawerAdapter;
import rennoria.android.ui.drawer.DrawerItem;
import rennoria.android.ui.fragment.BaseDrawerFragment;
import rennoria.android.ui.fragment.BillingDetailsFragment;
import rennoria.android.ui.fragment.InvoicesFragment;
import rennoria.android.ui.fragment.ManageSubscriptionFragment;
import rennoria.android.ui.fragment.MyAccountFragment;
import rennoria.android.ui.fragment.SettingsFragment;
import rennoria.android.utils.AnalyticsLogger;
import rennoria.android.utils.AppUtil;
import rennoria.android.utils.ToastUtils;

import util.views.AvenirTextView;

public class ConnectionActivity extends BaseToolbarActivity implements
        View.OnClickListener,
        RadioGroup.OnCheckedChangeListener, VpnView, DrawerAdapter.DrawerListener, AppDialog.AlertDialogListener {

    /**
     * Request code for the system VPN permission dialog started in startVpn. It differs from the 1
     * used for the country picker, so the presenter can tell the two results apart in
     * onActivityResult.
     */
    private static final int PERMISSION_REQUEST_CODE = 70;
    private final String TAG2 = ConnectionActivity.class.getSimpleName();

    //views
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.rv_drawer)
    RecyclerView mRvDrawer;
    @BindView(R.id.btn_connect_disconnect)
    Button mBtnConnect;
    @BindView(R.id.iv_connection_menu)
    ImageView mIvDrawerMenuButton;

    /**
     * Connecting animation views: mLlAnimation is shown only in the connecting state, and
     * mCircleConnectionView slides across its FrameLayout parent.
     */
    @BindView(R.id.ll_connection_animation)
    LinearLayout mLlAnimation;
    @BindView(R.id.v_connection_circle)
    View mCircleConnectionView;
    @BindView(R.id.fl_connection_progress)
    ViewGroup mLlConnectionAnimationContainer;

    /**
     * Tapping this frame opens the country picker, and onCountrySelected fills in its flag and
     * name.
     */
    @BindView(R.id.fl_connection_connect_to)
    FrameLayout mFlConnectTo;
    /**
     * Drawer screens (account, subscription, billing, invoices, settings) are placed in this
     * container, and it is shown or hidden on request from the presenter.
     */
    @BindView(R.id.fl_fragments_container)
    FrameLayout mFragmentsContainer;
    /**
     * The success and error panels replace each other: showErrorState(true, ...) hides this one,
     * and the three state methods show it again.
     */
    @BindView(R.id.ll_successfully_content)
    LinearLayout mLlSuccessfullyContent;
    @BindView(R.id.ll_connection_info)
    LinearLayout mLlInfo;
    @BindView(R.id.ll_connection_social_buttons)
    LinearLayout mLlSocialButtons;
    @BindView(R.id.ll_connection_options)
    LinearLayout mLlOptions;
    @BindView(R.id.ll_error_content)
    LinearLayout mLlErrorContent;
    /**
     * Checks in this group report the chosen mode to the presenter through onCheckedChanged,
     * whether they come from the radio buttons, their icons, their labels or
     * restoreSelectedOption.
     */
    @BindView(R.id.rg_connection_options)
    RadioGroup mRgOptions;
    @BindView(R.id.rb_connection_normal)
    RadioButton mRbNormal;
    @BindView(R.id.rb_connection_speed)
    RadioButton mRbSpeed;
    @BindView(R.id.rb_connection_privacy)
    RadioButton mRbPrivacy;
    @BindView(R.id.pb_connection)
    ProgressBar mPbConnection;

    @BindView(R.id.iv_connection_close_error_state)
    ImageView mIvCloseErrorState;
    @BindView(R.id.tv_connection_error_message)
    TextView mTvErrorMessage;

    @BindView(R.id.tv_connection_connecting)
    TextView mTvConnecting;
    @BindView(R.id.tv_connection_connecting_state)
    AvenirTextView mTvConnectingState;
    @BindView(R.id.tv_connection_country_name)
    AvenirTextView mTvConnectionCountryName;
    @BindView(R.id.iv_connection_country_icon)
    ImageView mIvConnectionCountryIcon;

    @BindView(R.id.iv_connection_normal)
    ImageView mIvNormal;
    @BindView(R.id.iv_connection_privacy)
    ImageView mIvPrivacy;
    @BindView(R.id.iv_connection_speed)
    ImageView mIvSpeed;

    @BindView(R.id.tv_connection_received_count)
    AvenirTextView mTvReceivedCount;
    @BindView(R.id.tv_connection_sent_count)
    AvenirTextView mTvSentCount;

    @BindView(R.id.tv_connection_options)
    TextView mTvConnectionOptions;
    @BindView(R.id.tv_connection_normal)
    AvenirTextView mTvNormal;
    @BindView(R.id.tv_connection_speed)
    AvenirTextView mTvSpeed;
    @BindView(R.id.tv_connection_privacy)
    AvenirTextView mTvPrivacy;

    @BindView(R.id.tv_connection_like_us)
    AvenirTextView mTvLikeUs;
    @BindView(R.id.tv_connection_tweet_us)
    AvenirTextView mTvTwittUs;
    @BindView(R.id.tv_connection_share_us)
    AvenirTextView mTvShareUs;

    @BindView(R.id.iv_connection_facebook)
    ImageView mIvFacebook;
    @BindView(R.id.iv_connection_twitter)
    ImageView mIvTwitter;
    @BindView(R.id.iv_connection_youtube)
    ImageView mIvYoutube;

    /**
     * Created in initDrawer with this activity as its listener, so drawer taps come back through
     * onItemClick and onCloseClick.
     */
    private DrawerAdapter drawerAdapter;

    //animations
    private AnimatorSet animatorSet = new AnimatorSet();

    //presenter
    MainPresenter presenter;

    /**
     * Reads the user subscription from the launching intent under "EXTRA_TUNNELO_USER".
     * getParcelableExtra returns null when that extra is absent, so the presenter can be built
     * with a null user.
     */
    MainPresenter createPresenter() {
        rennoria.android.mvp.model.plan.Subscription user = null;
        if (getIntent() != null)
            user = getIntent().getParcelableExtra("EXTRA_TUNNELO_USER");
        return new MainPresenter(user);
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_connection;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reports the home screen to both analytics channels every time the activity is created,
        // including re-creation after a configuration change.
        RennoriaApplication.analytics.setCurrentScreen(this, "Home.Screen", null);
        AnalyticsLogger.logEvent("Screen Initiated", "Screen Name", "Home.Screen");
        AnalyticsLogger.logScreen("Home.Screen");
        // The "self_destroyed" extra only needs to be present; its value is never read.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("self_destroyed")) {
            finish();
        }
        ButterKnife.bind(this);
        setupListeners();
    }


    /**
     * Every clickable view uses this activity as its listener, and onClick routes by view id, so a
     * new clickable view needs both a line here and a case in onClick.
     */
    private void setupListeners() {
        mFlConnectTo.setOnClickListener(this);
        mLlOptions.setOnClickListener(this);
        mIvNormal.setOnClickListener(this);
        mIvSpeed.setOnClickListener(this);
        mIvPrivacy.setOnClickListener(this);
        mTvConnectionOptions.setOnClickListener(this);
        mRgOptions.setOnCheckedChangeListener(this);
        mRbNormal.setOnClickListener(this);
        mRbSpeed.setOnClickListener(this);
        mRbPrivacy.setOnClickListener(this);
        mTvNormal.setOnClickListener(this);
        mTvSpeed.setOnClickListener(this);
        mTvPrivacy.setOnClickListener(this);
        mTvLikeUs.setOnClickListener(this);
        mTvTwittUs.setOnClickListener(this);
        mTvShareUs.setOnClickListener(this);
        mBtnConnect.setOnClickListener(this);
        mFlConnectTo.setOnClickListener(this);
        mIvFacebook.setOnClickListener(this);
        mIvTwitter.setOnClickListener(this);
        mIvYoutube.setOnClickListener(this);
        mIvCloseErrorState.setOnClickListener(this);
        mIvDrawerMenuButton.setOnClickListener(this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The delegate is attached before the result is forwarded so that the presenter is ready
        // to call view methods while handling it.
        getMvpDelegate().onAttach();
        // This can also be reached directly from startVpn with
        // PERMISSION_REQUEST_CODE, RESULT_OK and null data, so the presenter must accept a null
        // Intent.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back handling belongs entirely to the presenter. super is not called, so the activity
        // closes only if the presenter calls finishScreen or navigation leads there.
        presenter.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the toolbar's navigation button; every other item goes to the
        // default handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                mDrawerLayout.openDrawer(Gravity.START);
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            // Request code 1 marks the country picker result, which goes through onActivityResult
            // to the presenter.
            case R.id.fl_connection_connect_to:
                startActivityForResult(new Intent(this, ChooseCountryActivity.class), 1);
                break;
            case R.id.tv_connection_options:
                presenter.onConnectionOptionsClick();
                break;
            case R.id.iv_connection_menu:
                presenter.onMenuClick();
                break;
            // The mode icons and labels do not call the presenter themselves; they check the
            // matching radio button, and the mode change then arrives through onCheckedChanged.
            case R.id.iv_connection_normal:
                mRbNormal.setChecked(true);
                break;
            case R.id.iv_connection_speed:
                mRbSpeed.setChecked(true);
                break;
            case R.id.iv_connection_privacy:
                mRbPrivacy.setChecked(true);
                break;
            case R.id.tv_connection_normal:
                mRbNormal.setChecked(true);
                break;
            case R.id.tv_connection_speed:
                mRbSpeed.setChecked(true);
                break;
            case R.id.tv_connection_privacy:
                mRbPrivacy.setChecked(true);
                break;
            // The text links log a share event before delegating, while the icon buttons below
            // delegate without logging.
            case R.id.tv_connection_like_us:
                AnalyticsLogger.logEvent("Share", "Type", "Facebook");
                presenter.onLikeUsClick();
                break;
            case R.id.iv_connection_facebook:
                presenter.onFacebookClick();
                break;
            case R.id.tv_connection_tweet_us:
                AnalyticsLogger.logEvent("Share", "Type", "Twitter");
                presenter.onTweetUsClick();
                break;
            case R.id.iv_connection_twitter:
                presenter.onTwitterClick();
                break;
            case R.id.tv_connection_share_us:
                AnalyticsLogger.logEvent("Share", "Type", "Email");
                presenter.onShareUsClick();
                break;
            case R.id.iv_connection_youtube:
                presenter.onYoutubeClick();
                break;
            case R.id.iv_connection_close_error_state:
                presenter.onCloseErrorClick();
                break;
            case R.id.btn_connect_disconnect:
                // The presenter receives the button's current label, set to msg_connect or
                // msg_disconnect by the state methods, and uses it to decide whether this tap
                // connects or disconnects.
                presenter.onConnectClick(mBtnConnect.getText().toString());
                break;
        }
    }

    @Override
    public void onItemClick(int position) {
        // The position is passed as the adapter reports it, so the presenter's item order must
        // match the list given to initDrawer.
        presenter.onDrawerItemClick(position);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // This fires for programmatic checks too, such as restoreSelectedOption, but not when the
        // checked button is already checked.
        switch (checkedId) {
            // An id outside the three radio buttons, such as -1 when the group is cleared, is
            // ignored.
            case R.id.rb_connection_normal:
                presenter.onNormalModeSelected();
                break;
            case R.id.rb_connection_speed:
                presenter.onSpeedModeSelected();
                break;
            case R.id.rb_connection_privacy:
                presenter.onPrivacyModeSelected();
                break;
        }
    }

    @Override
    public void initDrawer(ArrayList<DrawerItem> items) {
        // The toggle ties the drawer to the toolbar's navigation icon, and the two string
        // resources are its open and close accessibility descriptions.
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, mToolbar,
                R.string.app_name, R.string.app_name);
        mDrawerLayout.addDrawerListener(drawerToggle);
        mDrawerLayout.setDrawerShadow(R.color.drawer_shadow, Gravity.START);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // The layout manager is set after the adapter; both are set before the first layout pass,
        // so the list still draws.
        drawerAdapter = new DrawerAdapter(items, this);
        mRvDrawer.setAdapter(drawerAdapter);
        mRvDrawer.setLayoutManager(layoutManager);
    }

    @Override
    public void registerTargetReceiver(BroadcastReceiver receiver, String action) {
        // Each receiver registered here must later go through unregisterTargetReceiver.
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered.
        registerReceiver(receiver, new IntentFilter(action));

    }

    @Override
    public void unregisterTargetReceiver(BroadcastReceiver receiver) {
        // Unregisters rather than registers; pair it with registerTargetReceiver.
        unregisterReceiver(receiver);
    }

    @Override
    public void showToast(int resourceId, int length) {
        // A resource id of 0 means there is no message, so nothing is shown instead of calling
        // getString with an invalid id.
        if (resourceId == 0)
            return;
        Toast.makeText(this, getString(resourceId), length).show();
    }

    @Override
    public void finishScreen() {
        finish();
    }

    @Override
    public void onCountrySelected(NamedItem item) {
        mIvConnectionCountryIcon.setVisibility(View.VISIBLE);
        // The item id is treated as a country key for looking up the flag drawable, and the icon
        // is made visible because it can be hidden before the first selection.
        mIvConnectionCountryIcon.setImageResource(AppUtil.getFlagResId(item.getId()));
        mTvConnectionCountryName.setText(item.getName());
    }

    @Override
    public void showErrorMessage(String text) {
        // Error toasts use ToastUtils with a 4000 ms duration rather than the LENGTH constants
        // used by showToast.
        ToastUtils.showToast(this, text, 4000);
    }

    @Override
    public void showErrorMessage(int resId) {
        ToastUtils.showToast(this, getString(resId), 4000);
    }


    @Override
    public void successCreateProxyToken(Credentials credentials) {
        // The credentials are not used here; they go straight back to the presenter, which decides
        // what to do with them.
        presenter.onCredentialsLoaded(credentials);
    }


    /**
     * The public open and session methods below are entry points for the drawer fragments, and
     * each one forwards to the presenter, which calls back into the matching show method.
     */
    public void openManageSubscription(Subscription item) {
        presenter.onManageSubscriptionClick(item);
    }

    public void openBillingDetails(Subscription item) {
        presenter.onBillingDetailsClick(item);
    }

    public void openInvoices(Subscription item) {
        presenter.onInvoicesClick(item);
    }

    public void onSessionExpired() {
        presenter.showError(R.string.msg_session_expired);
    }

    @Override
    public void showTraffic(long received, long sent) {
        // Each count is formatted by AppUtil.formatBytes and then placed into a format string
        // resource, so the resource must contain exactly one string placeholder.
        mTvReceivedCount.setText(String.format(getString(R.string.msg_received_count), AppUtil.formatBytes(received, false, getResources())));
        mTvSentCount.setText(String.format(getString(R.string.msg_sent_count), AppUtil.formatBytes(sent, false, getResources())));
    }

    @Override
    public void showTrafficTexts(int receivedStringId, int sentStringId) {
        // An id of 0 leaves that counter's text unchanged, so either label can be updated on its
        // own.
        if (receivedStringId != 0)
            mTvReceivedCount.setText(getString(receivedStringId));
        if (sentStringId != 0)
            mTvSentCount.setText(getString(sentStringId));
    }

    @Override
    public void showParsedVpnProfileConfig(de.blinkt.openvpn.VpnProfile profile) {

    }

    @Override
    public void showChangeCountryDialog(String oldName) {
        // The old country name fills the message placeholder. The tag "CHANGE_CONNECTED_COUNTRY"
        // identifies this dialog when its buttons are reported back through onDialogPositive and
        // onDialogNegative.
        new AppDialog.Builder(false).
                setCancelable(true).
                setMessage(String.format(getString(R.string.msg_change_connected_country), oldName)).
                setPositiveButton(R.string.dialog_button_connect).
                setNegativeButton(R.string.dialog_button_cancel).
                build().show(getSupportFragmentManager(), "CHANGE_CONNECTED_COUNTRY");
    }

    @Override
    public void showConnectToState() {
        // While the error panel is showing, the idle state is not applied, so the error stays
        // until showErrorState(false, ...) or another state hides it.
        if (mLlErrorContent.getVisibility() == View.VISIBLE)
            return;
        // Idle layout: the options are visible, the animation, info and social rows are hidden,
        // and the button shows the normal style with the "connect" label that onClick sends to the
        // presenter.
        mLlSuccessfullyContent.setVisibility(View.VISIBLE);
        mLlErrorContent.setVisibility(View.GONE);
        mLlOptions.setVisibility(View.VISIBLE);
        mLlAnimation.setVisibility(View.INVISIBLE);
        // Stops the connecting animation started by showConnectingState; it repeats forever, so only cancel
        // stops it.
        animatorSet.cancel();
        mTvConnectingState.setText(R.string.msg_connect_to);
        mBtnConnect.setBackgroundResource(R.drawable.selector_buttons);
        mBtnConnect.setTextColor(ContextCompat.getColor(this, R.color.text_color));
        mBtnConnect.setText(R.string.msg_connect);
        mLlSocialButtons.setVisibility(View.INVISIBLE);
        mLlInfo.setVisibility(View.INVISIBLE);
        mIvCloseErrorState.setVisibility(View.GONE);
    }


    @Override
    public void showConnectingState() {
        // Each switch into this state is logged as its own screen view.
        RennoriaApplication.analytics.setCurrentScreen(this, "Connecting screen", null);
        AnalyticsLogger.logEvent("Screen Initiated", "Screen Name", "Connecting screen");
        AnalyticsLogger.logScreen("Connecting screen");
        mLlSuccessfullyContent.setVisibility(View.VISIBLE);
        mLlErrorContent.setVisibility(View.GONE);
        mLlOptions.setVisibility(View.INVISIBLE);
        mLlAnimation.setVisibility(View.VISIBLE);
        // The animation is started from post because it reads measured widths, which are only
        // valid after the just-shown animation views have been laid out. Started directly, both
        // bounds could be 0 and the circle would not move.
        mCircleConnectionView.post(new Runnable() {
            @Override
            public void run() {
                startConnectingAnimation();
            }
        });
        mTvConnectingState.setText(R.string.msg_connecting_to);
        // The button turns red and reads "disconnect", so a tap while connecting is sent to the
        // presenter as a disconnect request.
        mBtnConnect.setBackgroundResource(R.drawable.selector_buttons_red);
        mBtnConnect.setTextColor(ContextCompat.getColor(this, android.R.color.white));
        mBtnConnect.setText(R.string.msg_disconnect);
        mLlSocialButtons.setVisibility(View.INVISIBLE);
        mLlInfo.setVisibility(View.INVISIBLE);
        mIvCloseErrorState.setVisibility(View.GONE);
    }


    @Override
    public void showConnectedState() {
        RennoriaApplication.analytics.setCurrentScreen(this, "Connected", null);
        AnalyticsLogger.logEvent("Screen Initiated", "Screen Name", "Connected");
        AnalyticsLogger.logScreen("Connected");
        // Connected layout: the options and animation are hidden, the traffic info and social rows
        // are shown, and the button keeps the red "disconnect" look.
        mLlSuccessfullyContent.setVisibility(View.VISIBLE);
        mLlErrorContent.setVisibility(View.GONE);
        mLlOptions.setVisibility(View.INVISIBLE);
        mLlAnimation.setVisibility(View.INVISIBLE);
        animatorSet.cancel();
        mTvConnectingState.setText(R.string.msg_connected_to);
        mBtnConnect.setBackgroundResource(R.drawable.selector_buttons_red);
        mBtnConnect.setTextColor(ContextCompat.getColor(this, android.R.color.white));
        mBtnConnect.setText(R.string.msg_disconnect);
        mLlSocialButtons.setVisibility(View.VISIBLE);
        mLlInfo.setVisibility(View.VISIBLE);
        mIvCloseErrorState.setVisibility(View.GONE);
        // The presenter is told last, after the layout is in place, so anything it shows in
        // response appears over the connected state.
        presenter.onConnected(this);
    }

    @Override
    public void showErrorState(boolean error, String reason) {
        if (error) {
            RennoriaApplication.analytics.setCurrentScreen(this, "Connection error", null);
            AnalyticsLogger.logEvent("Screen Initiated", "Screen Name", "Connection error");
            AnalyticsLogger.logEvent("Connectivity Changed", "Type", "Error");
            AnalyticsLogger.logScreen("Connection error");
            // The success panel is hidden entirely while the error panel is shown, with the reason
            // inserted into the description's placeholder.
            mLlSuccessfullyContent.setVisibility(View.GONE);
            mLlErrorContent.setVisibility(View.VISIBLE);
            mTvErrorMessage.setText(String.format(getString(R.string.msg_connection_issue_description), reason));
            mIvCloseErrorState.setVisibility(View.VISIBLE);
        } else {
            // Clearing the error leaves mLlSuccessfullyContent as it was, which can be GONE. A
            // later state method, such as showConnectToState (whose guard now passes), makes it
            // visible again.
            mLlErrorContent.setVisibility(View.GONE);
            mIvCloseErrorState.setVisibility(View.GONE);
        }
    }


    @Override
    public void showFragmentContainer() {
        mFragmentsContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideFragmentContainer() {
        mFragmentsContainer.setVisibility(View.GONE);
    }

    @Override
    public void notifyFragmentAboutBackPressed() {
        // Only the fragment currently in the drawer container is checked. A BaseDrawerFragment
        // closes itself, and the presenter navigates back only when there is no such fragment.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fl_fragments_container);
        if (fragment != null && fragment instanceof BaseDrawerFragment) {
            ((BaseDrawerFragment) fragment).closeScreen();
            return;
        }
        presenter.navigateBack();
    }

    @Override
    public void closeDrawer() {
        mDrawerLayout.closeDrawer(Gravity.START);
    }

    @Override
    public void openDrawer() {
        // Only the presenter-driven open is logged as Menu.Open; the toolbar home button in
        // onOptionsItemSelected opens the drawer without logging.
        RennoriaApplication.analytics.setCurrentScreen(this, "Menu.Open", null);
        AnalyticsLogger.logEvent("Screen Initiated", "Screen Name", "Menu.Open");
        AnalyticsLogger.logScreen("Menu.Open");
        mDrawerLayout.openDrawer(Gravity.START);
    }

    @Override
    public void showMyAccountFragment() {
        // replace removes whatever drawer fragment is in the container. The transaction is not
        // added to the back stack, so back presses go through notifyFragmentAboutBackPressed and
        // not the fragment manager.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_fragments_container, new MyAccountFragment()).commit();
    }

    @Override
    public void showManageSubscriptionFragment(Subscription subscription) {
        Bundle bundle = new Bundle();
        // The subscription is passed to the fragment as an argument under
        // "ARGUMENT_USER_SUBSCRIPTION", the same key used by the billing and invoices screens.
        bundle.putParcelable("ARGUMENT_USER_SUBSCRIPTION", subscription);
        Fragment fragment = Fragment.instantiate(this, ManageSubscriptionFragment.class.getName(), bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_fragments_container, fragment).commit();
    }

    @Override
    public void showBillingDetailsFragment(Subscription subscription) {
        // A null subscription opens nothing, and the invoices screen below behaves the same way.
        if (subscription == null)
            return;
        Bundle bundle = new Bundle();
        bundle.putParcelable("ARGUMENT_USER_SUBSCRIPTION", subscription);
        Fragment fragment = Fragment.instantiate(this, BillingDetailsFragment.class.getName(), bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_fragments_container, fragment).commit();
    }

    @Override
    public void showInvoicesFragment(Subscription subscription) {
        if (subscription == null)
            return;
        Bundle bundle = new Bundle();
        bundle.putParcelable("ARGUMENT_USER_SUBSCRIPTION", subscription);
        Fragment fragment = Fragment.instantiate(this, InvoicesFragment.class.getName(), bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_fragments_container, fragment).commit();
    }

    @Override
    public void showSettingsFragment() {
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_fragments_container, new SettingsFragment()).commit();
    }

    @Override
    public void showAuthScreen(String email) {
        Intent intent = new Intent(this, AuthActivity.class);
        intent.putExtra(AuthActivity.EXTRA_USER_EMAIL, email);
        // NEW_TASK together with CLEAR_TASK clears the current task, so this activity is removed
        // and the auth screen becomes the only one left.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void showInfoDialog(String title, String message) {
        // A null or empty message shows no dialog, even if a title is given.
        if (TextUtils.isEmpty(message))
            return;
        new AppDialog.Builder(false).
                setCancelable(true).
                setTitle(title).
                setMessage(message).
                setPositiveButton(R.string.dialog_button_ok).
                build().show(getSupportFragmentManager(), "INFO_DIALOG");
    }

    @Override
    public void restoreSelectedOption(int option) {
        // 0, 1 and 2 stand for normal, speed and privacy. Any other value leaves the current
        // selection as it is. As with a user tap, the check is reported to the presenter through
        // onCheckedChanged.
        switch (option) {
            case 0:
                mRbNormal.setChecked(true);
                break;
            case 1:
                mRbSpeed.setChecked(true);
                break;
            case 2:
                mRbPrivacy.setChecked(true);
                break;
        }
    }

    @Override
    public void showWebPage(String url) {
        AppUtil.openUrl(this, url);
    }

    @Override
    public void handleFbClick(String path) {
        // The Facebook app is used only when it is installed and a URL prefix for it is available.
        // For example, the app link is that prefix followed by path, and in every other case path
        // is opened as an ordinary web address.
        if (AppUtil.isPackageInstalled(this, "com.facebook.katana") && AppUtil.getFacebookUrlPrefix(this) != null)
            try {
                Intent facebookIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppUtil.getFacebookUrlPrefix(this) + path));
                startActivity(facebookIntent);
                return;
            } catch (ActivityNotFoundException e) {
                // falls back to opening the url below
            }
        showWebPage(path);
    }

    @Override
    public void showEmailClient(String msg, int msgStringId, int commentStringId) {
        // A string id of 0 becomes null, so the send intent is built without that part instead of
        // failing on getString.
        String msgText = msgStringId == 0 ? null : getString(msgStringId);
        String comment = commentStringId == 0 ? null : getString(commentStringId);
        try {
            startActivity(AppUtil.createSendIntent(msg,
                    msgText,
                    comment));
        } catch (ActivityNotFoundException ex) {
            // When no app can handle the send intent, the exception message is shown through the
            // presenter, with 0 as its resource id.
            presenter.showError(0, ex.getMessage());
        }
    }

    @Override
    public void composeTweet(int codeStringId, String additionalInfo) {
        // An id of 0 means there is nothing to share, so no share is started.
        if (codeStringId == 0)
            return;
        AppUtil.share(this, getString(codeStringId), additionalInfo);
    }

    @Override
    public void shareFacebook(int msgStringId, String comment) {
        // The comment argument is parsed as the link to share, and AUTOMATIC lets the Facebook SDK
        // pick how the share dialog is presented.
        com.facebook.share.model.ShareLinkContent content = new com.facebook.share.model.ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(comment))
                .build();
        com.facebook.share.widget.ShareDialog shareDialog = new com.facebook.share.widget.ShareDialog(this);
        shareDialog.show(content, com.facebook.share.widget.ShareDialog.Mode.AUTOMATIC);
    }

    @Override
    public void showZendeskSupportScreen(final long userId) {
        // The contact configuration attaches two tags, a device summary and the user id, to each
        // support request. getTags runs later inside the SDK, which is why userId is final and the
        // activity is referenced as ConnectionActivity.this.
        new SupportActivity.Builder().withContactConfiguration(new ZendeskFeedbackConfiguration() {
            @Override
            public List<String> getTags() {
                // The zd_info format takes six values in this order: OS release, version code,
                // version name, device, model and brand.
                return Arrays.asList(String.format(getString(R.string.zd_info),
                        Build.VERSION.RELEASE,
                        AppUtil.getVersionCode(ConnectionActivity.this),
                        AppUtil.getVersionName(ConnectionActivity.this),
                        Build.DEVICE,
                        Build.MODEL,
                        Build.BRAND),
                        String.format(getString(R.string.zd_user_id), userId));
            }

            @Override
            public String getAdditionalInfo() {
                return null;
            }

            @Override
            public String getRequestSubject() {
                return null;
            }
        }).show(this);
    }

    @Override
    public void softWareVersionDeprecated() {
        // The dialog cannot be cancelled and has only a positive button, so the user can only
        // follow it to the store, reported under the "UPGRADE_APP" tag.
        new AppDialog.Builder(false).
                setCancelable(false).
                setMessage(R.string.msg_upgrade_app).
                setPositiveButton(R.string.dialog_button_open_store).
                build().show(getSupportFragmentManager(), "UPGRADE_APP");
    }

    public void navigateBack() {
        presenter.navigateBack();
    }

    public void onMenuClicked() {
        presenter.onMenuClick();
    }

    @Override
    public void startVpn() {
        // VpnService.prepare returns an intent only when the user has not yet granted VPN
        // permission to this app; null means permission is already granted.
        Intent intent = VpnService.prepare(this);
        if (intent != null) {
            // The OpenVPN status is set to waiting for user input while the system permission
            // dialog is on screen.
            de.blinkt.openvpn.core.VpnStatus.updateStateString("USER_VPN_PERMISSION", "", R.string.state_user_vpn_permission,
                    de.blinkt.openvpn.core.ConnectionStatus.LEVEL_WAITING_FOR_USER_INPUT);
            try {
                startActivityForResult(intent, PERMISSION_REQUEST_CODE);
            } catch (ActivityNotFoundException ane) {
                // No activity can show the permission dialog on this device, so the failure is
                // only logged to the VPN status and no result reaches the presenter.
                de.blinkt.openvpn.core.VpnStatus.logError(R.string.no_vpn_support_image);
            }
        } else {
            // permission already granted
            onActivityResult(PERMISSION_REQUEST_CODE, Activity.RESULT_OK, null);
        }
    }

    @Override
    public void showInfoPopupDialog(int icon, int title, int message) {
        Bundle bundle = new Bundle();
        // The icon id is stored as given, while a title or message id of 0 becomes a null string.
        // Content type 2 selects the popup layout that reads these three keys.
        bundle.putInt("ARGUMENT_INFO_POPUP_IMAGE", icon);
        bundle.putString("ARGUMENT_INFO_POPUP_TITLE", title == 0 ? null : getString(title));
        bundle.putString("ARGUMENT_INFO_POPUP_MESSAGE", message == 0 ? null : getString(message));
        new AppDialog.Builder(false).
                setCancelable(true).
                setContent(2, bundle).
                build().show(getSupportFragmentManager(), "INFO_POPUP_DIALOG");
    }

    @Override
    public void logConnect(int resultCode) {
        // The connection logs are always sent with the source "App".
        AnalyticsLogger.logConnection(resultCode, "App");
    }

    @Override
    public void logDisconnect(long duration) {
        AnalyticsLogger.logDuration(duration);
    }

    @Override
    public void logStartConnecting() {
        AnalyticsLogger.logConnected("App");
    }

    @Override
    public void logStopConnecting(long duration) {
        AnalyticsLogger.logDurationFor("App", duration);
    }

    @Override
    public void startOpenVpn(de.blinkt.openvpn.VpnProfile profile) {
        // the speed and privacy transports need their helper program before OpenVPN connects to it
        ((RennoriaApplication) getApplication()).startTransportHelper();
        // The launch uses the base context, not this activity, so the VPN start is not tied to the
        // activity instance.
        VPNLaunchHelper.startOpenVpn(profile, getBaseContext());
    }

    @Override
    public void stopConnectivityService() {
        ((RennoriaApplication) getApplication()).stopConnectivityService();
    }

    @Override
    public void bindOpenVpnService(ServiceConnection serviceConnection) {
        // BIND_AUTO_CREATE creates the service if it is not running. Every bind must be matched by
        // unbindOpenVpnService with the same connection; unbinding a connection that is not bound
        // throws IllegalArgumentException.
        Intent intent = new Intent(this, OpenVPNService.class);
        // The service is bound with this explicit action in addition to the class, and the bind
        // goes through the activity context, so it lasts only as long as this activity.
        intent.setAction("de.blinkt.openvpn.START_SERVICE");
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void unbindOpenVpnService(ServiceConnection serviceConnection) {
        unbindService(serviceConnection);
    }

    @Override
    public void onCloseClick() {
        // This is the drawer adapter's close callback, and it closes the drawer directly without
        // going through the presenter.
        mDrawerLayout.closeDrawer(Gravity.START);
    }

    @Override
    public void onDialogPositive(String tag, DialogInterface dialog) {
        // All dialog button callbacks go to the presenter unchanged, together with the dialog tag
        // that tells them apart.
        presenter.onDialogPositive(tag, dialog);
    }

    @Override
    public void onDialogNegative(String tag, DialogInterface dialog) {
        presenter.onDialogNegative(tag, dialog);
    }

    @Override
    public void onDialogNeutral(String tag, DialogInterface dialog) {
        presenter.onDialogNeutral(tag, dialog);
    }

    private void startConnectingAnimation() {
        // The "connecting" label fades from 0 to 1 over 1000 ms and then back, repeating without
        // end.
        ObjectAnimator textAlphaAnimator = ObjectAnimator.ofFloat(mTvConnecting, View.ALPHA, 0f, 1f);
        textAlphaAnimator.setDuration(1000);
        textAlphaAnimator.setRepeatCount(ValueAnimator.INFINITE);
        textAlphaAnimator.setRepeatMode(ValueAnimator.REVERSE);

        // The progress bar fills from 0 to 100 in 4200 ms at a steady rate. It then restarts from
        // 0, because the default repeat mode is restart.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, 100);
        valueAnimator.setDuration(4200);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPbConnection.setProgress((Integer) animation.getAnimatedValue());
            }
        });
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);

        AnimatorSet circleAnimator = new AnimatorSet();

        // The circle moves from one full width left of its parent to the parent's right edge, so
        // it enters and leaves fully out of view. For example, a 40 px circle in a 300 px frame
        // moves from -40 to 300. With REVERSE it then slides back, giving one pass every 1900 ms.
        ValueAnimator positionAnimator = ValueAnimator.ofFloat
                (-mCircleConnectionView.getMeasuredWidth(), ((FrameLayout) mCircleConnectionView.getParent()).getMeasuredWidth());
        positionAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mCircleConnectionView.setTranslationX((Float) animation.getAnimatedValue());
            }
        });
        positionAnimator.setDuration(1900);
        positionAnimator.setRepeatCount(ValueAnimator.INFINITE);
        positionAnimator.setRepeatMode(ValueAnimator.REVERSE);
        // An interpolator set on an AnimatorSet replaces those of its children, so both the slide
        // and the fade run at a constant rate.
        circleAnimator.setInterpolator(new LinearInterpolator());

        // Alpha falls from 3.5 to 0 over each 1900 ms and then jumps back, in step with each pass
        // of the slide, so the circle fades out once per crossing.
        ValueAnimator fadeAnimator = ValueAnimator.ofFloat(3.5f, 0f);
        fadeAnimator.setDuration(1900);
        fadeAnimator.setRepeatCount(ValueAnimator.INFINITE);
        fadeAnimator.setRepeatMode(ValueAnimator.RESTART);
        fadeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mCircleConnectionView.setAlpha((Float) animation.getAnimatedValue());
            }
        });

        circleAnimator.playTogether(positionAnimator, fadeAnimator);
        // All three loops run together inside the shared animatorSet, so one cancel call stops the
        // text pulse, the progress fill and the circle.
        animatorSet.playTogether(valueAnimator, circleAnimator, textAlphaAnimator);
        animatorSet.start();
    }
}
