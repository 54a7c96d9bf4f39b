package unnamed;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.internal.play_billing.zza;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

import zip.zar.archiver.compressor.unarchiver.extractfile.iap.activity.IapSubActivity;

/**
 * Manages in-app billing operations and tracks relevant billing items.
 */
public final class AdConfig {

    /**
     * Singleton instance.
     */
    public static AdConfig instance;

    public final void launchBillingFlow(Activity activity, SkuDetails skuDetails) {

        ArrayList<SkuDetails> skus = new ArrayList<>();
        skus.add(skuDetails);
        BillingFlowParams params;
        if (skus.isEmpty()) {
            throw new IllegalArgumentException("SkuDetails must be provided.");
        } else {
            int size = skus.size();
            for (int i = 0; i < size; i++) {
                if (skus.get(i) == null) {
                    throw new IllegalArgumentException("SKU cannot be null.");
                }
            }

            if (skus.size() > 1) {
                SkuDetails firstSku = skus.get(0);
                String skuType = firstSku.OOooooo();
                int typeCount = skus.size();
                for (int i = 0; i < typeCount; i++) {
                    SkuDetails otherSku = skus.get(i);
                    if (!skuType.equals("play_pass_subs") && !otherSku.OOooooo().equals("play_pass_subs") && !skuType.equals(otherSku.OOooooo())) {
                        throw new IllegalArgumentException("SKUs should have the same type.");
                    }
                }

                String packageName = firstSku.ooOoooo();
                int packageCount = skus.size();
                for (int i = 0; i < packageCount; i++) {
                    SkuDetails otherSku = skus.get(i);
                    if (!skuType.equals("play_pass_subs") && !otherSku.OOooooo().equals("play_pass_subs") && !packageName.equals(otherSku.ooOoooo())) {
                        throw new IllegalArgumentException("All SKUs must have the same package name.");
                    }
                }
            }

            params = new BillingFlowParams();
            params.ooooooo = !skus.get(0).ooOoooo().isEmpty();
            params.Ooooooo = null;
            params.ooOoooo = null;
            params.oOooooo = null;
            params.OOooooo = null;
            params.OoOoooo = 0;
            params.oOOoooo = skus;
            params.OOOoooo = false;

            BillingResult result;
            com.android.billingclient.api.a client = billingClient;
            launch:
            {
                if (!client.Ooooooo()) {
                    result = PresetConstants.SERVICE_DISCONNECTED;
                    client.OoOoooo(result);
                } else {

                    ArrayList<SkuDetails> skuDetailsList = new ArrayList<>();
                    skuDetailsList.addAll(params.oOOoooo);
                    SkuDetails firstSkuDetails = (SkuDetails) skuDetailsList.get(0);
                    String itemType = firstSkuDetails.OOooooo();
                    if (itemType.equals("subs") && !client.oooOooo) {
                        zza.zzb("BillingClient", "Current client doesn't support subscriptions.");
                        result = PresetConstants.SUBSCRIPTIONS_NOT_SUPPORTED;
                        client.OoOoooo(result);
                    } else {
                        String subscriptionUpdate = params.oOooooo;
                        if (subscriptionUpdate != null && !client.OooOooo) {
                            zza.zzb("BillingClient", "Current client doesn't support subscriptions update.");
                            result = PresetConstants.SUBSCRIPTION_UPDATE_NOT_SUPPORTED;
                            client.OoOoooo(result);
                        } else if (!(!params.OOOoooo && params.Ooooooo == null && params.ooOoooo == null
                                && params.OoOoooo == 0 && !params.ooooooo) && !client.OOoOooo) {
                            zza.zzb("BillingClient", "Current client doesn't support extra params for buy intent.");
                            result = PresetConstants.EXTRA_PARAMS_NOT_SUPPORTED;
                            client.OoOoooo(result);
                        } else if (skuDetailsList.size() > 1 && !client.ooooOoo) {
                            zza.zzb("BillingClient", "Current client doesn't support multi-item purchases.");
                            result = PresetConstants.MULTI_ITEM_NOT_SUPPORTED;
                            client.OoOoooo(result);
                        } else {
                            String skuIdsString = "";

                            for (int i = 0; i < skuDetailsList.size(); ++i) {
                                String valueOf = String.valueOf(skuIdsString);
                                String valueOf2 = String.valueOf(skuDetailsList.get(i));
                                StringBuilder sb = new StringBuilder(valueOf.length() + valueOf2.length());
                                sb.append(valueOf);
                                sb.append(valueOf2);
                                skuIdsString = sb.toString();
                                if (i < skuDetailsList.size() - 1) {
                                    skuIdsString = String.valueOf(skuIdsString).concat(", ");
                                }
                            }

                            StringBuilder sb2 = new StringBuilder(String.valueOf(skuIdsString).length() + 41 + itemType.length());
                            sb2.append("Constructing buy intent for ");
                            sb2.append(skuIdsString);
                            sb2.append(", item type: ");
                            sb2.append(itemType);
                            zza.zza("BillingClient", sb2.toString());
                            Future bFuture;
                            if (client.OOoOooo) {
                                Bundle extraParams = zza.zzg(params, client.ooOOooo,
                                        client.OoooOoo, client.Ooooooo);
                                String accountName = null;
                                ArrayList<String> skuTokensList = new ArrayList<>();
                                ArrayList<String> skuOfferIdTokensList = new ArrayList<>();
                                ArrayList<String> skuOfferIdsList = new ArrayList<>();
                                ArrayList<Integer> skuOfferTypeList = new ArrayList<>();
                                boolean skuOfferIdTokenFound = false;
                                boolean skuOfferIdFound = false;
                                boolean skuOfferTypeFound = false;
                                int len = skuDetailsList.size();

                                for (int i = 0; i < len; ++i) {
                                    SkuDetails currentSkuDetails = (SkuDetails) skuDetailsList.get(i);
                                    if (!currentSkuDetails.Ooooooo.optString("skuDetailsToken")
                                            .isEmpty()) {
                                        skuTokensList.add(currentSkuDetails.Ooooooo.optString("skuDetailsToken"));
                                    }
                                    String skuOfferIdToken = currentSkuDetails.ooooooo;
                                    try {
                                        JSONObject jsonSkuDetails = new JSONObject(skuOfferIdToken);
                                        skuOfferIdToken = jsonSkuDetails.optString("offer_id_token");
                                    } catch (JSONException ex) {
                                        skuOfferIdToken = "";
                                    }
                                    String skuOfferId = currentSkuDetails.Ooooooo.optString("offer_id");
                                    int offerType = currentSkuDetails.Ooooooo.optInt("offer_type");
                                    skuOfferIdTokensList.add(skuOfferIdToken);
                                    skuOfferIdTokenFound = skuOfferIdTokenFound || !TextUtils.isEmpty(skuOfferIdToken);
                                    skuOfferIdsList.add(skuOfferId);
                                    skuOfferIdFound = skuOfferIdFound || !TextUtils.isEmpty(skuOfferId);
                                    skuOfferTypeList.add(offerType);
                                    skuOfferTypeFound = skuOfferTypeFound || offerType != 0;
                                }

                                if (!skuTokensList.isEmpty()) {
                                    extraParams.putStringArrayList("skuDetailsTokens", skuTokensList);
                                }

                                if (skuOfferIdTokenFound) {
                                    if (!client.oOOOooo) {
                                        result = PresetConstants.OFFER_ID_TOKEN_NOT_SUPPORTED;
                                        client.OoOoooo(result);
                                        break launch;
                                    }
                                    extraParams.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST",
                                            skuOfferIdTokensList);
                                }

                                if (skuOfferIdFound) {
                                    extraParams.putStringArrayList("SKU_OFFER_ID_LIST",
                                            skuOfferIdsList);
                                }

                                if (skuOfferTypeFound) {
                                    extraParams.putIntegerArrayList("SKU_OFFER_TYPE_LIST",
                                            skuOfferTypeList);
                                }

                                boolean hasSkuPackageName;
                                if (!TextUtils.isEmpty(firstSkuDetails.ooOoooo())) {
                                    extraParams.putString("skuPackageName", firstSkuDetails.ooOoooo());
                                    hasSkuPackageName = true;
                                } else {
                                    hasSkuPackageName = false;
                                }

                                if (!TextUtils.isEmpty(accountName)) {
                                    extraParams.putString("accountName", accountName);
                                }

                                if (skuDetailsList.size() > 1) {
                                    ArrayList<String> additionalSkuIdsList =
                                            new ArrayList<>(skuDetailsList.size() - 1);
                                    ArrayList<String> additionalSkuTypesList =
                                            new ArrayList<>(skuDetailsList.size() - 1);

                                    for (int i = 1; i < skuDetailsList.size(); ++i) {
                                        additionalSkuIdsList.add(((SkuDetails) skuDetailsList.get(i)).oOooooo());
                                        additionalSkuTypesList.add(((SkuDetails) skuDetailsList.get(i)).OOooooo());
                                    }

                                    extraParams.putStringArrayList("additionalSkus", additionalSkuIdsList);
                                    extraParams.putStringArrayList("additionalSkuTypes", additionalSkuTypesList);
                                }

                                if (!TextUtils.isEmpty(activity.getIntent().getStringExtra("PROXY_PACKAGE"))) {
                                    String proxyPackageName = activity.getIntent().getStringExtra("PROXY_PACKAGE");
                                    extraParams.putString("proxyPackage", proxyPackageName);

                                    try {
                                        String versionName = client.OoOoooo.getPackageManager()
                                                .getPackageInfo(proxyPackageName, 0).versionName;
                                        extraParams.putString("proxyPackageVersion", versionName);
                                    } catch (PackageManager.NameNotFoundException ex) {
                                        extraParams.putString("proxyPackageVersion", "package not found");
                                    }
                                }
                                // API version used for the buy intent request
                                int buySkuType = 6;
                                if (client.OOOOooo && hasSkuPackageName) {
                                    buySkuType = 15;
                                } else if (client.ooOOooo) {
                                    buySkuType = 9;
                                } else if (params.OOOoooo) {
                                    buySkuType = 7;
                                }

                                bFuture = client.oOOoooo(new BuyIntentExtraParamsTask(client, buySkuType,
                                        firstSkuDetails, itemType, extraParams), 5000L, null);

                            } else {
                                bFuture = subscriptionUpdate != null
                                        ? client.oOOoooo(new BuyIntentTask(client, params, firstSkuDetails), 5000L, null)
                                        : client.oOOoooo(new BuyIntentTask(client, firstSkuDetails, itemType, 0), 5000L, null);
                            }

                            try {
                                TimeUnit unit = TimeUnit.MILLISECONDS;
                                Bundle bundle = (Bundle) bFuture.get(5000L, unit);
                                int responseCode = zza.zzd(bundle, "BillingClient");
                                zza.zze(bundle, "BillingClient");
                                if (responseCode != 0) {
                                    StringBuilder errorMessage = new StringBuilder(52);
                                    errorMessage.append("Unable to buy item, Error response code: ");
                                    errorMessage.append(responseCode);
                                    zza.zzb("BillingClient", errorMessage.toString());
                                    result = new BillingResult();
                                    result.ooooooo = responseCode;
                                    client.OoOoooo(result);

                                } else {
                                    Intent intent = new Intent(activity, ProxyBillingActivity.class);
                                    intent.putExtra("BUY_INTENT", (PendingIntent) bundle.getParcelable("BUY_INTENT"));
                                    activity.startActivity(intent);
                                    result = PresetConstants.OK;
                                }
                            } catch (TimeoutException | CancellationException timeoutException) {
                                String skuIds = String.valueOf(skuIdsString);
                                StringBuilder timeoutMessage = new StringBuilder(skuIds.length() + 68);
                                timeoutMessage.append("Time out while launching billing flow: ; for sku: ");
                                timeoutMessage.append(skuIds);
                                timeoutMessage.append("; try to reconnect");
                                zza.zzb("BillingClient", timeoutMessage.toString());
                                result = PresetConstants.SERVICE_TIMEOUT;
                                client.OoOoooo(result);
                            } catch (Exception exception) {
                                String skuIds = String.valueOf(skuIdsString);
                                StringBuilder exceptionMessage = new StringBuilder(skuIds.length() + 69);
                                exceptionMessage.append("Exception while launching billing flow: ; for sku: ");
                                exceptionMessage.append(skuIds);
                                exceptionMessage.append("; try to reconnect");
                                zza.zzb("BillingClient", exceptionMessage.toString());
                                result = PresetConstants.SERVICE_DISCONNECTED;
                                client.OoOoooo(result);
                            }
                        }
                    }
                }
            }

            Objects.requireNonNull(result);
        }
    }


    public final void handlePurchase(Purchase purchase) {
        try {
            // purchase state 4 marks a pending purchase
            if ((purchase.oOooooo.optInt("purchaseState", 1) != 4 ? 1 : 2) == 1) {
                purchase.oOooooo.optString("productId");
                analytics.setPremium(true);
                premium = true;
                if (!purchase.oOooooo.optBoolean("acknowledged", true)) {
                    JSONObject purchaseJson = purchase.oOooooo;
                    String purchaseToken = purchaseJson.optString("token", purchaseJson.optString("purchaseToken"));
                    if (purchaseToken == null) {
                        throw new IllegalArgumentException("Purchase token must be set");
                    }
                    AcknowledgePurchaseParams acknowledgeParams = new AcknowledgePurchaseParams();
                    acknowledgeParams.ooooooo = purchaseToken;
                    billingClient.ooooooo(acknowledgeParams, acknowledgeListener);
                } else {
                    Closer currentCloser = closer;
                    if (currentCloser != null) {
                        IapSubActivity.ActivityCloser activityCloser = (IapSubActivity.ActivityCloser) currentCloser;
                        try {
                            activityCloser.activity.finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public PurchasesUpdatedListener purchasesListener = new PurchasesUpdatedListener() {

        @Override
        public final void ooooooo(BillingResult billingResult,
                                  List<Purchase> purchases) {
            int responseCode = billingResult.ooooooo;
            // 0: OK
            if (responseCode == 0 && purchases != null) {
                analytics.setPremium(false);
                premium = false;
                for (Purchase purchase : purchases) {
                    handlePurchase(purchase);
                }

            // 1: user canceled
            } else if (responseCode == 1) {
                analytics.setPremium(false);
                premium = false;
            } else {
                analytics.setPremium(false);
                premium = false;
            }
        }
    };

    public AcknowledgePurchaseResponseListener acknowledgeListener = new AcknowledgePurchaseResponseListener() {

        @Override
        public final void ooooooo() {
            analytics.setPremium(true);
            premium = true;
            Closer currentCloser = closer;
            if (currentCloser != null) {
                IapSubActivity.ActivityCloser activityCloser = (IapSubActivity.ActivityCloser) currentCloser;
                try {
                    activityCloser.activity.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    public ArrayList subscriptionSkus = new ArrayList();
    public Analytics analytics;
    public boolean premium = false;
    public Context context;
    public com.android.billingclient.api.a billingClient;
    public Closer closer;

    /**
     * Constructs an instance of {@code AdConfig} and starts connecting to the billing service.
     *
     * @param context the context used for billing
     */
    public AdConfig(Context context) {

        // Cache context
        this.context = context;

        // Static SKUs
        subscriptionSkus.add("xzip_subs_1month");
        subscriptionSkus.add("xzip_subs_6month");
        subscriptionSkus.add("xzip_subs_year");

        if ((analytics = Analytics.instance) == null) {
            Analytics.init(context);
            analytics = Analytics.instance;
        }
        premium = analytics.preferences.getBoolean("k_premium", false);

        // Create billing client
        Context clientContext = this.context;
        PurchasesUpdatedListener listener = this.purchasesListener;
        if (clientContext == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        if (listener == null) {
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        }
        com.android.billingclient.api.a client = new com.android.billingclient.api.a(clientContext, listener);
        billingClient = client;

        // Start the connection to the billing service
        BillingSetupListener setupListener = new BillingSetupListener(this);
        if (client.Ooooooo()) {
            zza.zza("BillingClient", "Service connection is valid. No need to re-initialize.");
            setupListener.onBillingSetupFinished(PresetConstants.OK);
        } else {
            int connectionState = client.ooooooo;
            if (connectionState == 1) {
                zza.zzb("BillingClient", "Client is already in the process of connecting to billing service.");
                setupListener.onBillingSetupFinished(PresetConstants.ALREADY_CONNECTING);
            } else if (connectionState == 3) {
                zza.zzb("BillingClient",
                        "Client was already closed and can't be reused. Please create another instance.");
                setupListener.onBillingSetupFinished(PresetConstants.SERVICE_DISCONNECTED);
            } else {
                client.ooooooo = 1;
                BroadcastManager broadcastManager = client.OOooooo;
                PurchasesReceiver receiver = (PurchasesReceiver) broadcastManager.receiver;
                Context receiverContext = (Context) broadcastManager.context;
                IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                if (!receiver.registered) {
                    receiverContext.registerReceiver((PurchasesReceiver) receiver.manager.receiver, filter);
                    receiver.registered = true;
                }
                zza.zza("BillingClient", "Starting in-app billing setup.");
                client.OOOoooo = new BillingServiceConnection(client, setupListener);
                Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                intent.setPackage("com.android.vending");
                List<ResolveInfo> services = client.OoOoooo.getPackageManager().queryIntentServices(intent, 0);
                if (services != null && !services.isEmpty()) {
                    ServiceInfo serviceInfo = services.get(0).serviceInfo;
                    if (serviceInfo != null) {
                        String packageName = serviceInfo.packageName;
                        String name = serviceInfo.name;
                        if ("com.android.vending".equals(packageName) && name != null) {
                            ComponentName componentName = new ComponentName(packageName, name);
                            Intent explicitIntent = new Intent(intent);
                            explicitIntent.setComponent(componentName);
                            explicitIntent.putExtra("playBillingLibraryVersion", client.Ooooooo);
                            if (client.OoOoooo.bindService(explicitIntent, client.OOOoooo, Context.BIND_AUTO_CREATE)) {
                                zza.zza("BillingClient", "Service was bonded successfully.");
                                return;
                            }
                            zza.zzb("BillingClient", "Connection to Billing service is blocked.");
                        } else {
                            zza.zzb("BillingClient", "The device doesn't have valid Play Store.");
                        }
                    }
                }
                client.ooooooo = 0;
                zza.zza("BillingClient", "Billing service unavailable on device.");
                setupListener.onBillingSetupFinished(PresetConstants.BILLING_UNAVAILABLE);
            }
        }
    }

    public interface Closer {}
}
