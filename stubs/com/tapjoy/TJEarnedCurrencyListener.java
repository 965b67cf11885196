// Stand-in for Tapjoy's TJEarnedCurrencyListener (the SDK is not served here).
package com.tapjoy;

public interface TJEarnedCurrencyListener {
    void onEarnedCurrency(String currencyName, int amount);
}
