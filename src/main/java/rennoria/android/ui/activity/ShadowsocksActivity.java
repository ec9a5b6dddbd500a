package rennoria.android.ui.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * Has no members and no behaviour: an empty screen, started from MainActivity.
 */
public class ShadowsocksActivity extends AppCompatActivity {}
