// Stand-in for Crashlytics Answers' PurchaseEvent.
package com.crashlytics.android.answers;

import java.math.BigDecimal;
import java.util.Currency;

public class PurchaseEvent extends AnswersEvent {

    public PurchaseEvent() {
        super("Purchase");
    }

    /**
     * Price and currency are kept as given; Answers stores micros and the currency code.
     */
    public PurchaseEvent putItemPrice(BigDecimal itemPrice) {
        put("itemPrice", itemPrice);
        return this;
    }

    public PurchaseEvent putCurrency(Currency currency) {
        put("currency", currency);
        return this;
    }

    public PurchaseEvent putItemName(String itemName) {
        put("itemName", itemName);
        return this;
    }

    public PurchaseEvent putItemId(String itemId) {
        put("itemId", itemId);
        return this;
    }
}
