/*
 * Runs a one-button VPN connect and disconnect screen on the OpenVPN library. A press either stops
 * the running tunnel through the bound OpenVPNService's management interface, or loads a profile
 * from the bundled vpn_config.ovpn asset, asks for VPN permission and launches OpenVPN once
 * permission is granted. Progress arrives as de.blinkt.openvpn.VPN_STATUS broadcasts that update
 * the button label, spinner and status line. onResume rebinds the service and rechecks the state.
 * activeProfile and vpnService are static, so every instance of the activity shares them.
 */
package rennoria.android.ui.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.VpnService;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import de.blinkt.openvpn.core.ConfigParser;
import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.ProfileManager;
import de.blinkt.openvpn.core.VPNLaunchHelper;
import de.blinkt.openvpn.core.VpnStatus;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.concurrent.TimeUnit;

import rennoria.android.R;
import rennoria.android.mvp.model.api.dto.NamedItem;

public class VpnActivity extends AppCompatActivity implements View.OnClickListener {
  private static final String TAG = "VpnActivity";

  /**
   * Static, so it outlives any single activity; set in requestVpnPermission and cleared by resetUi
   * and by the delayed check in onResume.
   */
  private static NamedItem activeProfile;

  private Button connectButton;
  private ProgressBar connectingProgress;
  private TextView statusText;

  /**
   * Filled by serviceConnection after binding and nulled on disconnect; because binding is
   * asynchronous and released in onPause, stopVpn checks it for null.
   */
  private static OpenVPNService vpnService;
  private NamedItem selectedProfile = null;
  private BroadcastReceiver statusReceiver;
  /**
   * Set on LEVEL_CONNECTED and by the onResume check; cleared by intermediate states and by
   * resetUi.
   */
  private boolean connected;
  private boolean paused;
  private ConnectTimeoutTask connectTask;

  private ServiceConnection serviceConnection = new ServiceConnection() {
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
      vpnService = ((OpenVPNService.LocalBinder) service).getService();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
      vpnService = null;
    }
  };
  /**
   * Built by loadProfile and read by onActivityResult, so a permission result is only meaningful
   * after a successful load.
   */
  private de.blinkt.openvpn.VpnProfile profile;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.vpn_activity);
    findViews();
    setListeners();
    // Registered here and unregistered only in onDestroy, so status broadcasts keep reaching the
    // views while the activity is paused.
    registerStatusReceiver();
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btn_connect:
        // The choice follows the library's VpnStatus.isVPNActive() and not the connected field.
        if (isVpnConnected()) {
          stopVpn();
        } else {
          startVpn();
        }
        break;
      default:
        break;
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    paused = false;
    if (activeProfile != null && selectedProfile.getId().equals(activeProfile.getId())) {
      invalidateOptionsMenu();
    }
    // Binding on every resume pairs with the unbind in onPause; BIND_AUTO_CREATE creates the
    // service if it is not running.
    Intent intent = new Intent(this, OpenVPNService.class);
    intent.setAction("de.blinkt.openvpn.START_SERVICE");
    bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    // The state is checked twice, one second apart, the second time from a delayed post so the
    // main thread does not wait. The button shows the disconnect label only if both checks report
    // connected; otherwise the UI is reset.
    if (isVpnConnected()) {
      connectButton.postDelayed(new Runnable() {
        @Override
        public void run() {
          if (!isVpnConnected()) {
            activeProfile = null;
            connectButton.setText(getString(R.string.server_btn_connect));
            statusText.setText(R.string.server_not_connected);
          } else {
            connected = true;
            connectButton.setText(getString(R.string.server_btn_disconnect));
            if (connectingProgress.getVisibility() == View.VISIBLE) {
              connectingProgress.setVisibility(View.GONE);
            }
          }
        }
      }, TimeUnit.SECONDS.toMillis(1));
    }
  }


  @Override
  protected void onPause() {
    super.onPause();
    paused = true;
    unbindService(serviceConnection);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    unregisterReceiver(statusReceiver);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // 70 is the request code passed by requestVpnPermission. A declined consent dialog returns
    // RESULT_CANCELED, so nothing is launched.
    if (resultCode == Activity.RESULT_OK && requestCode == 70) {
      VPNLaunchHelper.startOpenVpn(profile, getBaseContext());
    }
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    // cancel(false) does not interrupt the 40-second sleep, but it prevents onPostExecute from
    // running afterwards.
    if (connectTask != null) {
      connectTask.cancel(false);
    }
    // When this activity was the root of its task, MainActivity is started in its place.
    if(isTaskRoot()) {
      startActivity(new Intent(this, MainActivity.class));
      finish();
    }
  }

  private void handleStatusIntent(Intent intent) {
    if (isVpnConnected()) {
      // valueOf throws IllegalArgumentException for a status string that is not a ConnectionStatus
      // name. The level is applied only while the library reports an active VPN.
      Log.d(TAG, "STATUS: " + ConnectionStatus.valueOf(intent.getStringExtra("status")).name());
      updateState(ConnectionStatus.valueOf(intent.getStringExtra("status")));
      statusText.setText(VpnStatus.getLastCleanLogMessage(getApplicationContext()));
    }
    // This check runs whether or not the VPN is active, so it also catches the end of a stopped
    // tunnel.
    if (intent.getStringExtra("detailstatus").equals("NOPROCESS")) {
        // After NOPROCESS a delayed post waits one second, without holding the main thread, and
        // resets the UI only if isVPNActive() still returns false.
        connectButton.postDelayed(new Runnable() {
          @Override
          public void run() {
            if (!VpnStatus.isVPNActive()) {
                resetUi();
            }
          }
        }, TimeUnit.SECONDS.toMillis(1));
    }
  }

  private void updateState(ConnectionStatus status) {
    // LEVEL_CONNECTED ends the attempt, and LEVEL_NOTCONNECTED only restores the connect label.
    // Any other level, for example LEVEL_WAITING_FOR_USER_INPUT set while permission is pending,
    // counts as in progress: disconnect label, spinner shown, connected false.
    switch (status) {
      case LEVEL_CONNECTED:
        connected = true;
        Toast.makeText(this, "Connected!", Toast.LENGTH_LONG).show();
        connectButton.setText(getString(R.string.server_btn_disconnect));
        connectingProgress.setVisibility(View.GONE);
        break;
      case LEVEL_NOTCONNECTED:
        connectButton.setText(getString(R.string.server_btn_connect));
        break;
      default:
        connectButton.setText(getString(R.string.server_btn_disconnect));
        connected = false;
        connectingProgress.setVisibility(View.VISIBLE);
    }
  }

  private void registerStatusReceiver() {
    statusReceiver = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        handleStatusIntent(intent);
      }
    };
    // Only broadcasts with this action reach handleStatusIntent.
    registerReceiver(statusReceiver, new IntentFilter("de.blinkt.openvpn.VPN_STATUS"));
  }

  private void findViews() {
    connectButton = (Button) findViewById(R.id.btn_connect);
    connectingProgress = (ProgressBar) findViewById(R.id.pb_vpn_connecting);
    statusText = (TextView) findViewById(R.id.tv_connection_status);
  }

  private void setListeners() {
    connectButton.setOnClickListener(this);
  }

  private boolean loadProfile() {
    // Each call parses the asset again and builds a new VpnProfile. The new profile replaces the
    // profile field before it is added to ProfileManager.
    ConfigParser parser = new ConfigParser();
    try {
      // try-with-resources closes the asset reader before the profile is converted, on both
      // success and failure.
      try (InputStreamReader reader = new InputStreamReader(getResources().getAssets().open("vpn_config.ovpn"))) {
        parser.parseConfig(reader);
      }
      profile = parser.convertProfile();
      profile.mName = "Test File";
      profile.mUsername = "VPN_SECRET_PLACEHOLDER_1";
      profile.mPassword = "VPN_SECRET_PLACEHOLDER_2";

      ProfileManager.getInstance(this).addProfile(this.profile);
      return true;
    } catch (IOException | ConfigParser.ConfigParseError e) {
      e.printStackTrace();
      return false;
    }
  }

  private boolean isVpnConnected() {
    return VpnStatus.isVPNActive();
  }

  private void resetUi() {
    connected = false;
    if (connectTask != null) {
      connectTask.cancel(false);
    }
    connectingProgress.setVisibility(View.GONE);
    statusText.setText(R.string.server_not_connected);
    connectButton.setText(getString(R.string.server_btn_connect));
    activeProfile = null;
  }

  private void stopVpn() {
    ProfileManager.setConnectedVpnProfileDisconnected(this);
      // If the service is unbound or has no management interface, the profile is only marked
      // disconnected and no stop command is sent.
      if (vpnService != null && vpnService.getManagement() != null) {
          vpnService.getManagement().stopVPN(false);
      }
  }

  private void requestVpnPermission() {
    activeProfile = selectedProfile;
    // prepare returns null when the app already holds VPN permission, and otherwise returns an
    // Intent for the system consent dialog.
    Intent intent = VpnService.prepare(this);
    if (intent != null) {
      // The library state is set to waiting for user input, so VPN_STATUS listeners see the
      // pending permission as an in-progress level.
      VpnStatus.updateStateString(
          "USER_VPN_PERMISSION",
          "",
          R.string.state_user_vpn_permission,
          ConnectionStatus.LEVEL_WAITING_FOR_USER_INPUT);
      try {
        startActivityForResult(intent, 70);
      } catch (ActivityNotFoundException ane) {
        VpnStatus.logError(R.string.no_vpn_support_image);
      }
    } else {
      // With no dialog needed, the result handler is called directly with RESULT_OK, so both paths
      // reach VPNLaunchHelper.startOpenVpn the same way.
      onActivityResult(70, Activity.RESULT_OK, null);
    }
  }

  private void startVpn() {
    connectingProgress.setVisibility(View.VISIBLE);
    // Loaded on every connect, before the profile; System.loadLibrary throws UnsatisfiedLinkError
    // if the native library is absent.
    System.loadLibrary("obfs-local");
    if (loadProfile()) {
        // The 40-second timer starts before permission is asked, so time spent in the consent
        // dialog counts toward it.
        connectTask = new ConnectTimeoutTask();
        connectTask.execute();
        requestVpnPermission();
    } else {
      connectingProgress.setVisibility(View.GONE);
      Toast.makeText(this, "Error loading profile", Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * Its only work is a 40-second background sleep. Tasks started with execute share one serial
   * thread, so this sleep delays any other AsyncTask started that way.
   */
  private class ConnectTimeoutTask extends AsyncTask<Void, Void, Void> {
    @Override
    protected Void doInBackground(Void... params) {
      try {
        TimeUnit.SECONDS.sleep(40);
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
      return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
      super.onPostExecute(aVoid);
      if (!connected && !paused) {
        // the connection attempt timed out; no action is taken
      }
    }
  }
}
