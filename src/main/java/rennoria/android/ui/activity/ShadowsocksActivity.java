package rennoria.android.ui.activity;

/**
 * Has no members and no behaviour.
 */
public class ShadowsocksActivity {}
