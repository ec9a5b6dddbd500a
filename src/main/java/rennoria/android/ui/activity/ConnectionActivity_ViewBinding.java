/*
 * Fills the many view fields of ConnectionActivity from an inflated layout, one resource id per
 * field, and clears them all on unbind. The constructor takes the root view and assigns each field
 * in turn. unbind is the only other method, and a binding can be cleared only once. Adding,
 * renaming or removing a bound view means changing both the assignment in the constructor and the
 * matching null line in unbind.
 */
package rennoria.android.ui.activity;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import rennoria.android.R;

import util.views.AvenirTextView;

/**
 * Holds the activity as its only state. The view references themselves live in the activity's
 * fields, not here.
 */
public class ConnectionActivity_ViewBinding implements Unbinder {
    private ConnectionActivity target;

    /**
     * The source must be the root of the activity's inflated layout. Each lookup searches beneath
     * it, and any missing id or wrong view class throws, which stops binding at that field.
     */
    public ConnectionActivity_ViewBinding(ConnectionActivity target, View source) {
        this.target = target;

        // Fields run in groups: the drawer and toolbar first, then the destination row, then the
        // connection option controls, the traffic counters, the social links and the connect
        // button, and last the error and progress views.
        target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.navigation_drawer, "field 'mDrawerLayout'", DrawerLayout.class);
        target.mFragmentsContainer = Utils.findRequiredViewAsType(source, R.id.fl_fragments_container, "field 'mFragmentsContainer'", FrameLayout.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_connection, "field 'mToolbar'", Toolbar.class);
        target.mIvDrawerMenuButton = Utils.findRequiredViewAsType(source, R.id.iv_connection_menu, "field 'mIvDrawerMenuButton'", ImageView.class);
        target.mRvDrawer = Utils.findRequiredViewAsType(source, R.id.rv_nav_drawer, "field 'mRvDrawer'", RecyclerView.class);
        target.mFlConnectTo = Utils.findRequiredViewAsType(source, R.id.fl_connection_connect_to, "field 'mFlConnectTo'", FrameLayout.class);
        target.mIvConnectionCountryIcon = Utils.findRequiredViewAsType(source, R.id.iv_connection_country_icon, "field 'mIvConnectionCountryIcon'", ImageView.class);
        // Text fields of type AvenirTextView must be that class in the layout; a plain TextView
        // with the same id fails the type check.
        target.mTvConnectionCountryName = Utils.findRequiredViewAsType(source, R.id.tv_connection_country_name, "field 'mTvConnectionCountryName'", AvenirTextView.class);
        target.mLlAnimation = Utils.findRequiredViewAsType(source, R.id.ll_connection_animation_view, "field 'mLlAnimation'", LinearLayout.class);
        target.mLlOptions = Utils.findRequiredViewAsType(source, R.id.ll_connection_options, "field 'mLlOptions'", LinearLayout.class);
        target.mTvConnectionOptions = Utils.findRequiredViewAsType(source, R.id.tv_connection_options, "field 'mTvConnectionOptions'", TextView.class);
        target.mIvNormal = Utils.findRequiredViewAsType(source, R.id.iv_connection_normal, "field 'mIvNormal'", ImageView.class);
        target.mIvSpeed = Utils.findRequiredViewAsType(source, R.id.iv_connection_speed, "field 'mIvSpeed'", ImageView.class);
        target.mIvPrivacy = Utils.findRequiredViewAsType(source, R.id.iv_connection_privacy, "field 'mIvPrivacy'", ImageView.class);
        // The radio group and its three radio buttons are bound separately, so code can read the
        // group's checked id or change a single button.
        target.mRgOptions = Utils.findRequiredViewAsType(source, R.id.rg_connection_options, "field 'mRgOptions'", RadioGroup.class);
        target.mRbNormal = Utils.findRequiredViewAsType(source, R.id.rb_connection_normal, "field 'mRbNormal'", RadioButton.class);
        target.mRbSpeed = Utils.findRequiredViewAsType(source, R.id.rb_connection_speed, "field 'mRbSpeed'", RadioButton.class);
        target.mRbPrivacy = Utils.findRequiredViewAsType(source, R.id.rb_connection_privacy, "field 'mRbPrivacy'", RadioButton.class);
        target.mTvNormal = Utils.findRequiredViewAsType(source, R.id.tv_connection_normal, "field 'mTvNormal'", AvenirTextView.class);
        target.mTvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_connection_speed, "field 'mTvSpeed'", AvenirTextView.class);
        // mTvPrivacy is bound to R.id.tv_connection_privacy. If either side is renamed, this
        // pairing must be kept.
        target.mTvPrivacy = Utils.findRequiredViewAsType(source, R.id.tv_connection_privacy, "field 'mTvPrivacy'", AvenirTextView.class);
        // The connection state text and the sent and received counters are separate views, so each
        // can be updated on its own.
        target.mTvConnectingState = Utils.findRequiredViewAsType(source, R.id.tv_connection_connect_to_state, "field 'mTvConnectingState'", AvenirTextView.class);
        target.mTvSentCount = Utils.findRequiredViewAsType(source, R.id.tv_connection_sent_count, "field 'mTvSentCount'", AvenirTextView.class);
        target.mTvReceivedCount = Utils.findRequiredViewAsType(source, R.id.tv_connection_received_count, "field 'mTvReceivedCount'", AvenirTextView.class);
        target.mTvLikeUs = Utils.findRequiredViewAsType(source, R.id.tv_connection_like_us, "field 'mTvLikeUs'", AvenirTextView.class);
        target.mTvTwittUs = Utils.findRequiredViewAsType(source, R.id.tv_connection_tweet_us, "field 'mTvTwittUs'", AvenirTextView.class);
        target.mTvShareUs = Utils.findRequiredViewAsType(source, R.id.tv_connection_share_us, "field 'mTvShareUs'", AvenirTextView.class);
        // A single button is bound under the id btn_connect_disconnect.
        target.mBtnConnect = Utils.findRequiredViewAsType(source, R.id.btn_connect_disconnect, "field 'mBtnConnect'", Button.class);
        target.mLlSocialButtons = Utils.findRequiredViewAsType(source, R.id.ll_connection_social_buttons, "field 'mLlSocialButtons'", LinearLayout.class);
        target.mLlInfo = Utils.findRequiredViewAsType(source, R.id.ll_connection_info, "field 'mLlInfo'", LinearLayout.class);
        target.mLlSuccessfullyContent = Utils.findRequiredViewAsType(source, R.id.ll_connection_successfully, "field 'mLlSuccessfullyContent'", LinearLayout.class);
        target.mLlErrorContent = Utils.findRequiredViewAsType(source, R.id.ll_connection_error, "field 'mLlErrorContent'", LinearLayout.class);
        target.mTvErrorMessage = Utils.findRequiredViewAsType(source, R.id.tv_error_message, "field 'mTvErrorMessage'", TextView.class);
        target.mIvCloseErrorState = Utils.findRequiredViewAsType(source, R.id.iv_connection_close_error_state, "field 'mIvCloseErrorState'", ImageView.class);
        target.mIvFacebook = Utils.findRequiredViewAsType(source, R.id.iv_connection_facebook, "field 'mIvFacebook'", ImageView.class);
        target.mIvTwitter = Utils.findRequiredViewAsType(source, R.id.iv_connection_twitter, "field 'mIvTwitter'", ImageView.class);
        target.mIvYoutube = Utils.findRequiredViewAsType(source, R.id.iv_connection_youtube, "field 'mIvYoutube'", ImageView.class);
        // This field is requested only as a ViewGroup, so any container class in the layout passes
        // the type check.
        target.mLlConnectionAnimationContainer = Utils.findRequiredViewAsType(source, R.id.ll_connection_animation_container, "field 'mLlConnectionAnimationContainer'", ViewGroup.class);
        target.mPbConnection = Utils.findRequiredViewAsType(source, R.id.pb_connection, "field 'mPbConnection'", ProgressBar.class);
        // This is the only lookup with no type argument, so any view with this id is accepted and
        // is assigned as returned.
        target.mCircleConnectionView = Utils.findRequiredView(source, R.id.circle_progress, "field 'mCircleConnectionView'");
        target.mTvConnecting = Utils.findRequiredViewAsType(source, R.id.tv_connecting, "field 'mTvConnecting'", TextView.class);
    }

    /**
     * Clears every field set in the constructor so the activity stops holding its views; code that
     * reads them after this sees null.
     */
    @Override
    public void unbind() {
        ConnectionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before the fields, so a repeated unbind fails at the null check above
        // and never touches a released activity.
        this.target = null;

        // This list must match the constructor's assignments one for one, or a view reference
        // stays alive after unbind.
        target.mDrawerLayout = null;
        target.mFragmentsContainer = null;
        target.mToolbar = null;
        target.mIvDrawerMenuButton = null;
        target.mRvDrawer = null;
        target.mFlConnectTo = null;
        target.mIvConnectionCountryIcon = null;
        target.mTvConnectionCountryName = null;
        target.mLlAnimation = null;
        target.mLlOptions = null;
        target.mTvConnectionOptions = null;
        target.mIvNormal = null;
        target.mIvSpeed = null;
        target.mIvPrivacy = null;
        target.mRgOptions = null;
        target.mRbNormal = null;
        target.mRbSpeed = null;
        target.mRbPrivacy = null;
        target.mTvNormal = null;
        target.mTvSpeed = null;
        target.mTvPrivacy = null;
        target.mTvConnectingState = null;
        target.mTvSentCount = null;
        target.mTvReceivedCount = null;
        target.mTvLikeUs = null;
        target.mTvTwittUs = null;
        target.mTvShareUs = null;
        target.mBtnConnect = null;
        target.mLlSocialButtons = null;
        target.mLlInfo = null;
        target.mLlSuccessfullyContent = null;
        target.mLlErrorContent = null;
        target.mTvErrorMessage = null;
        target.mIvCloseErrorState = null;
        target.mIvFacebook = null;
        target.mIvTwitter = null;
        target.mIvYoutube = null;
        target.mLlConnectionAnimationContainer = null;
        target.mPbConnection = null;
        target.mCircleConnectionView = null;
        target.mTvConnecting = null;
    }
}
