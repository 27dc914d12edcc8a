/*
 * Tracks in-app purchase state through Google Play Billing and stores it in two injected boolean
 * settings, one for pro features and one for the medication package. attachActivity must run
 * first. It stores the activity, callbacks and product ids, then either marks both packages bought
 * on debuggable builds or builds the billing client and connects. Once connected, product details
 * are cached and existing purchases are queried. Results from those queries and from a finished
 * purchase flow arrive in the listener methods, which write the settings and fire
 * Callbacks.onPurchaseCommitted, while startPurchase reads the cached details to open the store's
 * purchase screen.
 */
package org.jalmeno.yar.mandala.purchase;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryProductDetailsResult;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Iterables;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Objects;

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
import org.onepf.oms.util.Logger;

@Singleton
public class GooglePlayBillingManager implements PurchasesUpdatedListener, ProductDetailsResponseListener,
        PurchasesResponseListener, ActivityResultListener {
    /**
     * Product ids containing this text are queried as subscriptions and all others as one-time
     * in-app products.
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

    /**
     * Set by attachActivity and read later by the connection callback, so it must be assigned
     * before initGooglePlayBilling starts connecting.
     */
    private String[] productsIds;

    protected Callbacks callbacks;
    private BillingClient billingClient;
    /**
     * Filled asynchronously by onProductDetailsResponse and searched by startPurchase, so a
     * purchase started before any details arrive finds nothing and shows the unavailable message.
     */
    private final ArrayList<ProductDetails> productsDetails = new ArrayList<>();
    /**
     * Replaced on each startPurchase call and told the outcome in onPurchasesUpdated; it may be
     * null.
     */
    private PurchaseManagerCallback purchaseManagerCallback;

    @Inject
    public GooglePlayBillingManager() {
    }

    /**
     * startPurchase reads billingClient, which only the non-debuggable branch of this method
     * creates, so this call has to come first.
     */
    public void attachActivity(Activity activity, Callbacks callbacks, String[] productsIds) {
        this.activity = activity;
        this.callbacks = callbacks;
        this.productsIds = productsIds;

        if (systemUtils.isDebuggable()) {
            proFeaturesPurchasedSetting.set(true);
            medicationPurchasedSetting.set(true);
        } else {
            initGooglePlayBilling();
        }
        // Fires the callback at once when a flag is already stored as true, for example from an
        // earlier session, without waiting for the store.
        if (isProPurchased() || isMedicationPurchased()) {
            callbacks.onPurchaseCommitted();
        }
    }

    private void initGooglePlayBilling() {
        Logger.setLoggable(true);
        // The manager itself is the purchases listener, so results of launchBillingFlow arrive in
        // onPurchasesUpdated; pending purchases are enabled for one-time products and prepaid
        // plans.
        billingClient = BillingClient.newBuilder(activity).setListener(this)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder()
                        .enableOneTimeProducts()
                        .enablePrepaidPlans()
                        .build())
                .enableAutoServiceReconnection()
                .build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Queries run only after a successful connection; response codes other than OK and
                // ERROR show nothing.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    queryProductsDetails(productsIds);
                    checkProductsPurchasing();
                } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ERROR) {
                    Toast.makeText(activity, R.string.billing_unavailable, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                Toast.makeText(activity, R.string.check_out_google_play_billing_service, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * One query per product type, and both answer into onQueryPurchasesResponse, so that method
     * can run twice per connection.
     */
    private void checkProductsPurchasing() {
        billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP).build(), this);
        billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS).build(), this);
    }

    /**
     * Sends one request per id, each with its own type, and the responses add to productsDetails
     * in whatever order they arrive. For example, "premium_subscription" is queried as SUBS and
     * "pro" as INAPP.
     */
    private void queryProductsDetails(String[] productIds) {
        for (String productId : productIds) {
            QueryProductDetailsParams queryProductDetailsParams =
                    QueryProductDetailsParams.newBuilder()
                            .setProductList(
                                    ImmutableList.of(
                                            QueryProductDetailsParams.Product.newBuilder()
                                                    .setProductId(productId)
                                                    .setProductType(
                                                            productId.contains(SUBSCRIPTION_KEY) ?
                                                                    BillingClient.ProductType.SUBS :
                                                                    BillingClient.ProductType.INAPP)
                                                    .build()))
                            .build();
            billingClient.queryProductDetailsAsync(queryProductDetailsParams, this);
        }
    }

    public void startPurchase(FeaturePackageEnum featurePackage) {
        startPurchase(featurePackage, null);
    }

    public void startPurchase(FeaturePackageEnum featurePackage, PurchaseManagerCallback callback) {
        // This check runs before the listener is registered or the callback is stored.
        if (!billingClient.isReady()) {
            Toast.makeText(activity, R.string.billing_unavailable, Toast.LENGTH_SHORT).show();
            return;
        }
        purchaseManagerCallback = callback;
        activityLifecycleOwner.registerActivityResultListener(this);
        ProductDetails productDetails;
        try {
            // Picks the first cached product whose type matches the package's billing type, so if
            // several products share a type, the earliest response wins. find throws
            // NoSuchElementException instead of returning null when nothing matches.
            productDetails = Iterables.find(productsDetails, it -> Objects.requireNonNull(it).getProductType()
                    .equals(featurePackage.toBillingType()));
        } catch (NoSuchElementException e) {
            Toast.makeText(activity, R.string.billing_unavailable, Toast.LENGTH_SHORT).show();
            return;
        }

        if (productDetails == null) {
            Toast.makeText(activity, R.string.billing_unavailable, Toast.LENGTH_SHORT).show();
            return;
        }

        // In-app products get a blank offer token, while subscriptions use the token of the first
        // listed offer, which requires at least one offer in the details.
        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(
                        ImmutableList.of(
                                BillingFlowParams.ProductDetailsParams.newBuilder()
                                        .setProductDetails(productDetails)
                                        .setOfferToken(featurePackage.toBillingType()
                                                .equals(BillingClient.ProductType.INAPP) ?
                                                "" :
                                                productDetails.getSubscriptionOfferDetails()
                                                        .get(0)
                                                        .getOfferToken()
                                        )
                                        .build()
                        )
                )
                .build();
        billingClient.launchBillingFlow(activity, billingFlowParams);
    }

    /**
     * Grants pro and notifies. It is also called for each matching purchase found by the store
     * queries and the purchase flow.
     */
    public void purchaseProFeature() {
        proFeaturesPurchasedSetting.set(true);
        callbacks.onPurchaseCommitted();
    }

    /**
     * Only a true value notifies the callbacks; false just clears the stored flag.
     */
    private void setMedicationSubscription(boolean subscribed) {
        medicationPurchasedSetting.set(subscribed);
        if (subscribed) {
            callbacks.onPurchaseCommitted();
        }
    }

    public boolean isProPurchased() {
        return proFeaturesPurchasedSetting.get();
    }

    public boolean isMedicationPurchased() {
        return medicationPurchasedSetting.get();
    }

    /**
     * Returns early when billingClient was never created, as on debuggable builds or before
     * attachActivity.
     */
    public void dispose() {
        if (billingClient == null) {
            return;
        }
        if (billingClient.isReady()) {
            billingClient.endConnection();
        }
        activityLifecycleOwner.unregisterActivityResultListener(this);
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        boolean isSuccess = billingResult.getResponseCode() == 0;
        // The caller's callback hears the result before any setting changes, and it hears it even
        // when the response code is not success.
        if (purchaseManagerCallback != null) {
            purchaseManagerCallback.onPurchaseFinished(isSuccess);
        }
        if (isSuccess && purchases != null) {
            for (Purchase purchase : purchases) {
                // A purchase that covers pro or ad removal grants pro, and only otherwise is it
                // checked for medication.
                if (checkPurchaseForProFeatures(purchase)) {
                    purchaseProFeature();
                } else if (checkPurchaseForMedicationsSubs(purchase)) {
                    setMedicationSubscription(true);
                }
            }
        }
    }

    /**
     * True for a purchased item whose product ids include the PRO or DISABLE_ADVERTISEMENT name.
     */
    private boolean checkPurchaseForProFeatures(Purchase purchase) {
        return isPurchased(purchase)
                && (purchase.getProducts().contains(FeaturePackageEnum.PRO.toString())
                || purchase.getProducts().contains(FeaturePackageEnum.DISABLE_ADVERTISEMENT.toString()));
    }

    private boolean checkPurchaseForMedicationsSubs(Purchase purchase) {
        return isPurchased(purchase)
                && purchase.getProducts().contains(FeaturePackageEnum.MEDICATION.toString());
    }

    /**
     * Excludes pending and unspecified states, so a pending purchase grants nothing until it
     * reaches the purchased state.
     */
    private boolean isPurchased(Purchase purchase) {
        return purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only re-registers this listener after a successful result that carries data, because
        // purchases themselves arrive through onPurchasesUpdated.
        if ((resultCode == Activity.RESULT_OK) && (data != null)) {
            activityLifecycleOwner.registerActivityResultListener(this);
        }
    }

    @Override
    public void onProductDetailsResponse(BillingResult billingResult,
                                         QueryProductDetailsResult queryProductDetailsResult) {
        // A failed response adds nothing, which leaves startPurchase without that product.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            productsDetails.addAll(queryProductDetailsResult.getProductDetailsList());
        }
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult,
                                         List<Purchase> list) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            for (Purchase purchase : list) {
                // Pro is only ever raised here and never cleared.
                if (checkPurchaseForProFeatures(purchase)) {
                    purchaseProFeature();
                }
                setMedicationSubscription(checkPurchaseForMedicationsSubs(purchase));
            }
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
