// Stand-in for Google Play services' WalletConstants: the price status of a Google Pay transaction.
package com.google.android.gms.wallet;

public final class WalletConstants {

    public static final int TOTAL_PRICE_STATUS_FINAL = 3;

    private WalletConstants() {
    }
}
