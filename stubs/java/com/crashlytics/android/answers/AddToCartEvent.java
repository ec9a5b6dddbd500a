// Stand-in for Crashlytics Answers' AddToCartEvent.
package com.crashlytics.android.answers;

import java.math.BigDecimal;
import java.util.Currency;

public class AddToCartEvent extends AnswersEvent {

    public AddToCartEvent() {
        super("AddToCart");
    }

    /**
     * The price is kept as given; Answers stores it in micros.
     */
    public AddToCartEvent putItemPrice(BigDecimal itemPrice) {
        put("itemPrice", itemPrice);
        return this;
    }

    public AddToCartEvent putCurrency(Currency currency) {
        put("currency", currency);
        return this;
    }

    public AddToCartEvent putItemName(String itemName) {
        put("itemName", itemName);
        return this;
    }
}
