// Stand-in for Google Play services' TransactionInfo: price, currency and price status of a Google Pay
// transaction.
package com.google.android.gms.wallet;

public final class TransactionInfo {

    private String totalPrice;
    private String currencyCode;
    private int totalPriceStatus;

    private TransactionInfo() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public String toString() {
        return totalPrice + " " + currencyCode
                + (totalPriceStatus == WalletConstants.TOTAL_PRICE_STATUS_FINAL ? " (final)" : " (status " + totalPriceStatus + ")");
    }

    public static final class Builder {

        private final TransactionInfo info = new TransactionInfo();

        private Builder() {
        }

        public Builder setTotalPrice(String totalPrice) {
            info.totalPrice = totalPrice;
            return this;
        }

        public Builder setCurrencyCode(String currencyCode) {
            info.currencyCode = currencyCode;
            return this;
        }

        public Builder setTotalPriceStatus(int totalPriceStatus) {
            info.totalPriceStatus = totalPriceStatus;
            return this;
        }

        /**
         * Nothing is checked here. The library's build() fails when the currency code or price
         * status is missing.
         */
        public TransactionInfo build() {
            return info;
        }
    }
}
