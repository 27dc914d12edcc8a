/*
 * Tracks in-app purchase state through the OpenIAB helper, which is set up for the Google Play,
 * Samsung and Yandex stores, and stores it in two injected boolean settings for pro features and
 * the medication subscription. attachActivity must run first. On debuggable builds it marks both
 * packages bought; otherwise it maps each store's SKUs onto two internal keys and starts helper
 * setup. A successful setup queries the inventory, and both inventory results and purchase-flow
 * results update the settings and fire Callbacks.onPurchaseCommitted. Purchase results come back
 * through onActivityResult, which hands them to the helper.
 */
package org.jalmeno.yar.mandala.purchase;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.jalmeno.yar.mandala.R;
import org.jalmeno.yar.mandala.callbacks.PurchaseManagerCallback;
import org.jalmeno.yar.mandala.lifecycle.ActivityLifecycleOwner;
import org.jalmeno.yar.mandala.lifecycle.ActivityResultListener;
import org.jalmeno.yar.mandala.settings.qualifier.MedicationPackagePurchased;
import org.jalmeno.yar.mandala.settings.qualifier.ProFeaturesPurchased;
import org.jalmeno.yar.mandala.settings.wrapper.BooleanLocalSetting;
import org.jalmeno.yar.mandala.util.FeaturePackageEnum;
import org.jalmeno.yar.mandala.util.SystemUtils;
import org.onepf.oms.OpenIabHelper;
import org.onepf.oms.SkuManager;
import org.onepf.oms.appstore.googleUtils.IabHelper;
import org.onepf.oms.appstore.googleUtils.IabResult;
import org.onepf.oms.appstore.googleUtils.Inventory;
import org.onepf.oms.appstore.googleUtils.Purchase;
import org.onepf.oms.util.Logger;

@Singleton
public class PurchaseManager implements IabHelper.OnIabPurchaseFinishedListener,
        IabHelper.QueryInventoryFinishedListener, IabHelper.OnIabSetupFinishedListener,
        ActivityResultListener {
    /**
     * Internal key for the one-time pro product, which SkuManager maps to each store's real SKU.
     */
    private static final String SKU_KEY = "sku";
    /**
     * Internal key for the medication subscription, and also the text that marks a store SKU as a
     * subscription in mapSku.
     */
    private static final String SUBSCRIPTION_KEY = "subscription";
    protected Activity activity;

    @Inject
    protected ActivityLifecycleOwner activityLifecycleOwner;

    @Inject
    @ProFeaturesPurchased
    protected BooleanLocalSetting proFeaturesPurchasedSetting;

    @Inject
    @MedicationPackagePurchased
    protected BooleanLocalSetting medicationPurchasedSetting;

    @Inject
    protected SystemUtils systemUtils;

    protected Callbacks callbacks;
    private OpenIabHelper inAppBillingHelper;
    private PurchaseManagerCallback purchaseManagerCallback;

    @Inject
    public PurchaseManager() {
    }

    /**
     * Convenience overload that wraps single SKUs in one-element arrays.
     */
    public void attachActivity(Activity activity, Callbacks callbacks, String googlePlayKey, String yandexKey,
                               String googlePlaySku, String samsungSku, String yandexSku) {
        attachActivity(activity, callbacks, googlePlayKey, yandexKey, new String[]{googlePlaySku},
                new String[]{samsungSku}, new String[]{yandexSku});
    }

    public void attachActivity(Activity activity, Callbacks callbacks, String googlePlayKey, String yandexKey,
                               String[] googlePlaySku, String[] samsungSku, String[] yandexSku) {
        this.activity = activity;
        this.callbacks = callbacks;

        if (systemUtils.isDebuggable()) {
            proFeaturesPurchasedSetting.set(true);
            medicationPurchasedSetting.set(true);
        } else {
            initInAppBillingHelper(googlePlayKey, yandexKey, googlePlaySku, samsungSku, yandexSku);
        }
        // Fires the callback at once when either flag is already stored as true, without waiting
        // for the store.
        if (isProPurchased() || isMedicationPurchased()) {
            callbacks.onPurchaseCommitted();
        }
    }

    private void initInAppBillingHelper(String googlePlayKey, String yandexKey,
                                        String[] googlePlaySku, String[] samsungSku, String[] yandexSku) {
        Logger.setLoggable(true);
        mapSku(OpenIabHelper.NAME_GOOGLE, googlePlaySku);
        mapSku(OpenIabHelper.NAME_SAMSUNG, samsungSku);
        mapSku(OpenIabHelper.NAME_YANDEX, yandexSku);
        OpenIabHelper.Options options = new OpenIabHelper.Options.Builder()
                .setStoreSearchStrategy(0)
                .setVerifyMode(0)
                .addStoreKey(OpenIabHelper.NAME_GOOGLE, googlePlayKey)
                .addStoreKey(OpenIabHelper.NAME_YANDEX, yandexKey)
                .build();
        inAppBillingHelper = new OpenIabHelper(activity, options);
        try {
            // Setup reports back through onIabSetupFinished, and a SecurityException raised here
            // becomes a long toast.
            inAppBillingHelper.startSetup(this);
        } catch (SecurityException e) {
            Toast.makeText(activity, R.string.install_from_store_to_use_billing, Toast.LENGTH_LONG).show();
        }
    }

    private void mapSku(String productName, String[] skus) {
        // Maps only when the store has no SKUs yet, so repeated attachActivity calls on this
        // singleton don't map twice. Each SKU goes to the subscription key if its text contains
        // "subscription" and to the one-time key otherwise, so "med_subscription" maps to
        // SUBSCRIPTION_KEY.
        if (SkuManager.getInstance().getAllStoreSkus(productName) == null) {
            for (String sku : skus) {
                String skuType = sku.contains(SUBSCRIPTION_KEY) ? SUBSCRIPTION_KEY : SKU_KEY;
                SkuManager.getInstance().mapSku(skuType, productName, sku);
            }
        }
    }

    /**
     * Stores the callback and registers the listener before the setup state is checked.
     */
    public void startPurchase(FeaturePackageEnum featurePackage, PurchaseManagerCallback callback) {
        purchaseManagerCallback = callback;
        activityLifecycleOwner.registerActivityResultListener(this);
        if (inAppBillingHelper.getSetupState() == OpenIabHelper.SETUP_RESULT_SUCCESSFUL) {
            // PRO buys the one-time key, and every other package, including DISABLE_ADVERTISEMENT,
            // buys the subscription key.
            if (featurePackage.equals(FeaturePackageEnum.PRO)) {
                inAppBillingHelper.launchPurchaseFlow(activity, SKU_KEY,
                        ActivityLifecycleOwner.getRequestCode(this), this);
            } else {
                inAppBillingHelper.launchSubscriptionPurchaseFlow(activity, SUBSCRIPTION_KEY,
                        ActivityLifecycleOwner.getRequestCode(this), this);
            }
        } else{
            Toast.makeText(activity, R.string.billing_unavailable, Toast.LENGTH_SHORT).show();
        }
    }

    public void startPurchase(FeaturePackageEnum featurePackage) {
        startPurchase(featurePackage, null);
    }

    public boolean isProPurchased() {
        return proFeaturesPurchasedSetting.get();
    }

    public boolean isMedicationPurchased() {
        return medicationPurchasedSetting.get();
    }

    /**
     * Returns early when the helper was never created, as on debuggable builds or before
     * attachActivity.
     */
    public void dispose() {
        if (inAppBillingHelper == null) {
            return;
        }
        if (inAppBillingHelper.getSetupState() == OpenIabHelper.SETUP_RESULT_SUCCESSFUL) {
            inAppBillingHelper.dispose();
        }
        activityLifecycleOwner.unregisterActivityResultListener(this);
    }

    @Override
    public void onIabSetupFinished(IabResult result) {
        if (result.isSuccess()) {
            if (inAppBillingHelper.getSetupState() == OpenIabHelper.SETUP_RESULT_SUCCESSFUL) {
                // Answers arrive in onQueryInventoryFinished.
                inAppBillingHelper.queryInventoryAsync(this);
            }
        }
    }

    @Override
    public void onQueryInventoryFinished(IabResult result, Inventory inv) {
        if (result.isFailure()) {
            return;
        }
        // Pro is only ever raised here, while medication follows the inventory, so a subscription
        // missing from the inventory clears its flag.
        if (inv.hasPurchase(SKU_KEY)) {
            purchaseProFeature();
        }
        setMedicationSubscription(inv.hasPurchase(SUBSCRIPTION_KEY));
    }

    @Override
    public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
        // The caller hears the outcome before any setting changes, including on failure.
        if (purchaseManagerCallback != null) {
            purchaseManagerCallback.onPurchaseFinished(result.isSuccess());
        }
        // Only the two internal keys are recognised, and any other SKU changes nothing.
        if (!result.isFailure()) {
            if (purchase.getSku().equals(SKU_KEY)) {
                purchaseProFeature();
            } else if (purchase.getSku().equals(SUBSCRIPTION_KEY)) {
                setMedicationSubscription(true);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if ((resultCode == Activity.RESULT_OK) && (data != null)) {
            // Hands the result to the helper so it can finish the purchase flow and call
            // onIabPurchaseFinished, then registers this listener again.
            inAppBillingHelper.handleActivityResult(requestCode, resultCode, data);
            activityLifecycleOwner.registerActivityResultListener(this);
        }
    }

    public void purchaseProFeature() {
        proFeaturesPurchasedSetting.set(true);
        callbacks.onPurchaseCommitted();
    }

    private void setMedicationSubscription(boolean subscribed) {
        medicationPurchasedSetting.set(subscribed);
        if (subscribed) {
            callbacks.onPurchaseCommitted();
        }
    }

    /**
     * Implemented by the attaching screen and called whenever a package is granted or found
     * already owned.
     */
    public interface Callbacks {
        void onPurchaseCommitted();
    }
}
