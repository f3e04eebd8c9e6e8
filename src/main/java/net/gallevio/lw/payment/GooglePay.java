/*
 * Runs in-app purchases through the Play Billing client from one shared instance. preparePay
 * builds and connects the client. Once setup succeeds, a worker thread replays product queries
 * that were queued while the client was not ready. buy looks up product details, launches the
 * billing flow and stores a PayItem under the product id. onPurchasesUpdated then consumes paid
 * purchases or reports pending ones through that stored listener. preparePay must run before
 * queryProduct, since the queue, the map and the client are shared across these callbacks.
 */
package net.gallevio.lw.payment;

import android.app.Activity;
import android.util.ArrayMap;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect.ImmutableList;
import com.google.firebase.crashlytics.buildtools.reloc.javax.annotation.Nonnull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ArrayBlockingQueue;

import net.gallevio.lw.payment.entity.ActionParam;
import net.gallevio.lw.payment.entity.PayItem;
import net.gallevio.lw.payment.entity.PayResult;

/**
 * 核心类、负责支付服务的拉起。
 * 通过PayListener回掉支付结果，此回调依赖于GooglePay保留的PayListener，
 * 当回调是意外触发时为null,需要进行额外的处理
 */
public class GooglePay implements PurchasesUpdatedListener, BillingClientStateListener, AcknowledgePurchaseResponseListener {
    /**
     * Holds queries made while the client was not ready. Capacity is 50, and offer drops a request
     * without error once the queue is full.
     */
    Queue<ActionParam> actionQue = new ArrayBlockingQueue(50);
    /**
     * Drains the queue on a worker thread and stops as soon as poll finds it empty. Requests
     * queued after that wait for the next successful setup.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            while (true) {
                ActionParam actionParam = actionQue.poll();
                if (actionParam == null) {
                    break;
                }
                switch (actionParam.action) {
                    case BillingAction.ACTION_QUERY:
                        break;
                    case BillingAction.ACTION_QUERY_IN_APP:
                        // Re-enters queryProduct, which runs the real query if the client is ready
                        // and otherwise offers the request back to the queue.
                        queryProduct(actionParam.callBack, actionParam.productId);
                        break;
                }
            }
        }
    };
    private BillingClient billingClient;
    /**
     * Maps a product id to the PayItem stored by the last successful flow launch for it. Purchase
     * callbacks find their listener here by the purchase's first product id.
     */
    ArrayMap<String, PayItem> payItemMap = new ArrayMap<>();

    private GooglePay() {
    }

    /**
     * The holder creates the single instance lazily, once, when the holder class is first loaded.
     */
    private static class GooglePayHolder {
        static GooglePay googlePay = new GooglePay();
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface BillingAction {
        String ACTION_QUERY = "ACTION_QUERY";
        String ACTION_QUERY_IN_APP = "ACTION_QUERY_INAPP";
    }

    /**
     * A non-OK result or a null list is ignored; otherwise each purchase is handled in turn.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        }
    }


    private void handlePurchase(Purchase purchase) {
        Log.e("buying", purchase.toString());
        // Paid purchases are consumed first. The listener is told only after the consume call
        // reports OK, with pay type 1, the value of ALREADY_OWN.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {//已支付未发货
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();

            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String s) {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        bindToPurchase(purchase, 1);
                    }
                }
            };

            billingClient.consumeAsync(consumeParams, listener);

        } else if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {//待支付

            // Pending purchases are reported at once with pay type 0, the value of ORDERED, and
            // are not consumed. An id with no stored PayItem is skipped.
            if (purchase.getProducts() != null && purchase.getProducts().size() > 0) {
                String gId = purchase.getProducts().get(0);
                if (payItemMap.containsKey(gId)) {
                    PayResult payResult = payItemMap.get(gId).getPayResult();
                    payResult.setPayType(0);
                    payResult.setPayData(purchase);
                    bindToPurchase(purchase, 0);
                }
            }
        }
    }

    /**
     * Fills in the stored PayResult for the purchase's first product and passes it to that item's
     * listener. For example, a purchase for products [a, b] only updates the entry under a.
     * Nothing happens if the purchase has no products or its id was never launched here.
     */
    private void bindToPurchase(Purchase purchase, int payType) {
        if (purchase.getProducts() != null && purchase.getProducts().size() > 0) {
            String gId = purchase.getProducts().get(0);
            if (payItemMap.containsKey(gId)) {
                PayItem payItem = payItemMap.get(gId);
                PayResult payResult = payItem.getPayResult();
                payResult.setPayType(payType);
                payResult.setPayData(purchase);
                if (payItem.getPayListener() != null) {
                    payItem.getPayListener().onPayed(payResult);
                }
            }
        }
    }

    /**
     * Only logs the result.
     */
    @Override
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        Log.e("buying", billingResult.toString());
    }


    public static GooglePay getInstance() {
        return GooglePayHolder.googlePay;
    }

    /**
     * On the first call it builds the client with pending purchases enabled and this instance as
     * both purchase and connection listener. Later calls only restart the connection when the
     * client is not ready, and the activity is then unused.
     */
    public void preparePay(Activity activity) {
        if (GooglePayHolder.googlePay.billingClient == null) {
            GooglePayHolder.googlePay.billingClient =
                    BillingClient.newBuilder(activity)
                            .setListener(GooglePayHolder.googlePay).enablePendingPurchases()
                            .build();
            GooglePayHolder.googlePay.billingClient.startConnection(GooglePayHolder.googlePay);
        } else if (!GooglePayHolder.googlePay.billingClient.isReady()) {
            GooglePayHolder.googlePay.billingClient.endConnection();
            GooglePayHolder.googlePay.billingClient.startConnection(GooglePayHolder.googlePay);
        }
    }

    /**
     * Each OK setup starts a new thread that replays queued queries. Any other result leaves the
     * queue untouched.
     */
    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            new Thread(runnable).start();
        }
    }

    /**
     * Reconnects at once with the same listener, so a successful reconnect drains the queue again.
     */
    @Override
    public void onBillingServiceDisconnected() {
        billingClient.startConnection(this);
    }

    /**
     * Requires preparePay to have created the client, since isReady is called on it directly. When
     * ready, it asks for one in-app product's details and passes the list to the listener whatever
     * the response code. Otherwise it queues the request.
     */
    public void queryProduct(@Nonnull final PayListener listener, String productId) {
        if (billingClient.isReady()) {

            QueryProductDetailsParams queryProductDetailsParams =
                    QueryProductDetailsParams.newBuilder()
                            .setProductList(
                                    ImmutableList.of(
                                            QueryProductDetailsParams.Product.newBuilder()
                                                    .setProductId(productId)
                                                    .setProductType(BillingClient.ProductType.INAPP)
                                                    .build()))
                            .build();

            billingClient.queryProductDetailsAsync(
                    queryProductDetailsParams,
                    new ProductDetailsResponseListener() {
                        @Override
                        public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {
                            listener.onProductsFound(productDetailsList);
                        }
                    }
            );
        } else {
            ActionParam actionParam = new ActionParam();
            actionParam.action = BillingAction.ACTION_QUERY_IN_APP;
            actionParam.callBack = listener;
            actionParam.productId = productId;
            actionQue.offer(actionParam);
        }
    }

    /**
     * Starts or repairs the connection, looks up the product, and launches the flow with the first
     * detail returned. A null or empty list ends here without calling the listener.
     */
    public void buy(@Nonnull final Activity activity, @Nonnull final String productId, @Nonnull final PayListener listener) {
        preparePay(activity);
        queryProduct(new AbstractPayListener() {
            @Override
            public void onProductsFound(List productDetailsList) {
                if (productDetailsList != null && productDetailsList.size() > 0) {
                    ProductDetails productDetails = (ProductDetails) productDetailsList.get(0);
                    buy(activity, productDetails, listener);
                }
            }
        }, productId);
    }

    /**
     * On OK it stores a PayItem under the product id, so purchase callbacks reach this listener,
     * and reports WAIT_FOR_ORDER. Any other code reports ORDER_ERROR with that code in resultCode.
     * If the client is null or not ready, the listener is never called.
     */
    public void buy(@Nonnull final Activity activity, @Nonnull final ProductDetails productDetails, @Nonnull final PayListener listener) {
        BillingFlowParams billingFlowParams =
                BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(
                                ImmutableList.of(
                                        BillingFlowParams.ProductDetailsParams.newBuilder()
                                                .setProductDetails(productDetails).build()))
                        .build();
        if (billingClient != null && billingClient.isReady()) {
            BillingResult billingResult = billingClient.launchBillingFlow(activity, billingFlowParams);
            PayResult payResult = new PayResult();
            payResult.setResultCode(billingResult.getResponseCode());
            payResult.setProductId(productDetails.getProductId());

            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                payResult.setPayType(PayListener.PayType.WAIT_FOR_ORDER);
                payItemMap.put(payResult.getProductId(), new PayItem(payResult, listener));
                listener.onPayed(payResult);
            } else {
                payResult.setPayType(PayListener.PayType.ORDER_ERROR);
                listener.onPayed(payResult);
            }
        }
    }

}
