/*
 * Runs a launcher screen with four buttons, each of which starts another activity: shadowsocks,
 * VPN, sign-in or the walkthrough. Views are found by hand with findViewById, not by binding. The
 * views must be found before the click listeners are attached.
 */
package rennoria.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import rennoria.android.R;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    private final String tag = MainActivity.class.getSimpleName();

    private Button shadowsocksButton;
    private Button vpnButton;
    private Button signInButton;
    private Button tutorialButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        findViews();
        setClickListeners();
    }

    /**
     * Each case starts a new activity without finishing this one, so back returns here. Ids other
     * than the four buttons do nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_shadowsocks:
                startActivity(new Intent(this, ShadowsocksActivity.class));
                break;
            case R.id.btn_vpn:
                startActivity(new Intent(this, VpnActivity.class));
                break;
            case R.id.btn_sign_in:
                startActivity(new Intent(this, AuthActivity.class));
                break;
            case R.id.btn_show_tutorial:
                startActivity(new Intent(this, WalkthroughActivity.class));
                break;
        }
    }

    /**
     * This must run after setContentView; before that, findViewById returns null and
     * setClickListeners would throw.
     */
    private void findViews() {
        shadowsocksButton = (Button) findViewById(R.id.btn_shadowsocks);
        vpnButton = (Button) findViewById(R.id.btn_vpn);
        signInButton = (Button) findViewById(R.id.btn_sign_in);
        tutorialButton = (Button) findViewById(R.id.btn_show_tutorial);
    }

    /**
     * Every button uses this activity as its listener, and onClick tells them apart by view id.
     */
    private void setClickListeners() {
        shadowsocksButton.setOnClickListener(this);
        vpnButton.setOnClickListener(this);
        signInButton.setOnClickListener(this);
        tutorialButton.setOnClickListener(this);
    }
}
