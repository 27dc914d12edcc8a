/*
 * Lists purchasable feature packages with the product id (toString()) and billing type
 * (toBillingType()) used for each.
 */
package org.jalmeno.yar.mandala.util;

/**
 * List of packages that can be purchased
 */
public enum FeaturePackageEnum {
    PRO, DISABLE_ADVERTISEMENT, MEDICATION;

    @Override
    public String toString() {
        switch (this) {
            case PRO:
                return "pro_features";
            case DISABLE_ADVERTISEMENT:
                return "disable_advertisement";
            case MEDICATION:
                return "medication_subscription";
            default:
                return "";
        }
    }

    public String toBillingType() {
        // Google Play Billing types: one-time in-app purchases for PRO and DISABLE_ADVERTISEMENT,
        // a subscription for MEDICATION.
        switch (this) {
            case PRO:
            case DISABLE_ADVERTISEMENT:
                return "inapp";
            case MEDICATION:
                return "subs";
            default:
                return "";
        }
    }
}
