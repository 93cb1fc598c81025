// Stand-in for Google Play Billing's BillingClient: no store here, so it knows no products and never pays.
package com.android.billingclient.api;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.function.BiConsumer;

public class BillingClient {
    public static final int OK = 0, SERVICE_DISCONNECTED = -1, ITEM_NOT_OWNED = 8;
    public static volatile BillingClient lastInstance;

    private final BiConsumer<BillingResult, List<Purchase>> purchasesListener;
    private final List<ProductDetails> products = new ArrayList<>();
    private final HashSet<String> ownedTokens = new HashSet<>();
    private int connectionResponse = OK;
    private boolean ready;
    private BillingFlowParams lastFlowParams;

    public BillingClient(BiConsumer<BillingResult, List<Purchase>> purchasesListener) {
        this.purchasesListener = purchasesListener;
        lastInstance = this;
    }

    /**
     * The real startConnection takes a state listener and reports back later, but this stub
     * answers at once with the preset response code.
     */
    public BillingResult startConnection() {
        ready = connectionResponse == OK;
        return new BillingResult(connectionResponse, ready ? "" : "Billing service unavailable");
    }

    public boolean isReady() {
        return ready;
    }

    public BillingResult queryProducts(String type, List<?> ids, List<ProductDetails> out) {
        if (!ready) return new BillingResult(SERVICE_DISCONNECTED, "Not connected");
        for (ProductDetails pd : products)
            if (pd.getProductType().equals(type) && ids.contains(pd.getProductId())) out.add(pd);
        return new BillingResult(OK, "");
    }

    public BillingResult consume(String token) {
        BillingResult r = acknowledge(token);
        if (r.getResponseCode() == OK) ownedTokens.remove(token);
        return r;
    }

    public BillingResult acknowledge(String token) {
        if (!ready) return new BillingResult(SERVICE_DISCONNECTED, "Not connected");
        return ownedTokens.contains(token) ? new BillingResult(OK, "") : new BillingResult(ITEM_NOT_OWNED, "Unknown purchase token");
    }

    /**
     * No purchase screen opens here and nothing is bought, unlike the real client; the params are
     * only recorded and OK is returned, so purchases arrive only through deliverPurchases.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        lastFlowParams = params;
        return new BillingResult(OK, "");
    }

    // Test hooks.
    public BillingFlowParams getLastFlowParams() {
        return lastFlowParams;
    }

    public void setProducts(List<ProductDetails> list) {
        products.clear();
        products.addAll(list);
    }

    public void setConnectionResponse(int responseCode) {
        connectionResponse = responseCode;
        if (responseCode != OK) ready = false;
    }

    public void deliverPurchases(List<Purchase> purchases) {
        for (Purchase p : purchases) ownedTokens.add(p.getPurchaseToken());
        purchasesListener.accept(new BillingResult(OK, ""), purchases);
    }
}
