// Stand-in for Google Play Billing's ConsumeParams (setPurchaseToken and its obfuscated twin Pd).
package com.android.billingclient.api;

/**
 * build accepts a missing token here, where Play Billing's build throws.
 */
public class ConsumeParams {
    final String purchaseToken;

    ConsumeParams(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private String purchaseToken;

        public Builder setPurchaseToken(String purchaseToken) {
            this.purchaseToken = purchaseToken;
            return this;
        }

        public Builder Pd(String purchaseToken) {
            return setPurchaseToken(purchaseToken);
        }

        public ConsumeParams build() {
            return new ConsumeParams(purchaseToken);
        }
    }
}
