// Stand-in for the B4A GooglePlayBilling library's BillingClientWrapper (events over the billing client stand-in).
package anywheresoftware.b4a.objects;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class BillingClientWrapper {
    public BillingClient client;
    private BA ba;
    private String prefix;

    public void Initialize(final BA ba, String prefix) {
        this.ba = ba;
        this.prefix = prefix;
        client = new BillingClient((result, purchases) -> {
            List l = new List();
            l.Initialize();
            for (Purchase p : purchases) l.Add(p);
            raise(ba, BillingClientWrapper.this, "_purchasesupdated", wrap(result), l);
        });
    }

    private void raise(final BA target, final Object sender, String suffix, final Object... args) {
        final String event = (prefix + suffix).toLowerCase(BA.cul);
        BA.handler.post(() -> target.raiseEvent(sender, event, args));
    }

    private static BillingResultWrapper wrap(BillingResult r) {
        BillingResultWrapper w = new BillingResultWrapper();
        w.setObject(r);
        return w;
    }

    public Object ConnectIfNeeded(BA ba) {
        Object sender = new Object();
        BillingResult r = client.isReady() ? new BillingResult(BillingClient.OK, "") : client.startConnection();
        raise(ba, sender, "_connected", wrap(r));
        return sender;
    }

    public Object QuerySkuDetails(BA ba, String type, List ids) {
        Object sender = new Object();
        java.util.List<Object> idList = new ArrayList<>();
        for (int i = 0; i < ids.getSize(); i++) idList.add(ids.Get(i));
        java.util.List<ProductDetails> found = new ArrayList<>();
        BillingResult r = client.queryProducts(type, idList, found);
        List l = new List();
        l.Initialize();
        for (ProductDetails pd : found) l.Add(pd);
        raise(ba, sender, "_skuquerycompleted", wrap(r), l);
        return sender;
    }

    public Object Consume(BA ba, String token, String developerPayload) {
        Object sender = new Object();
        raise(ba, sender, "_consumecompleted", wrap(client.consume(token)));
        return sender;
    }

    public Object AcknowledgePurchase(BA ba, String token, String developerPayload) {
        Object sender = new Object();
        raise(ba, sender, "_acknowledgecompleted", wrap(client.acknowledge(token)));
        return sender;
    }

    public boolean VerifyPurchase(PurchaseWrapper purchase, String base64PublicKey) {
        try {
            if (base64PublicKey == null || base64PublicKey.length() == 0) throw new IllegalArgumentException("empty public key");
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(
                    new X509EncodedKeySpec(android.util.Base64.decode(base64PublicKey, android.util.Base64.DEFAULT)));
            Signature s = Signature.getInstance("SHA1withRSA");
            s.initVerify(key);
            s.update(purchase.getObject().getOriginalJson().getBytes(StandardCharsets.UTF_8));
            return s.verify(android.util.Base64.decode(purchase.getObject().getSignature(), android.util.Base64.DEFAULT));
        } catch (Exception e) {
            BA.Log("VerifyPurchase failed: " + e);
            return false;
        }
    }

    public static class BillingResultWrapper extends AbsObjectWrapper<BillingResult> {
        public boolean getIsSuccess() {
            return getObject().getResponseCode() == BillingClient.OK;
        }
    }

    public static class PurchaseWrapper extends AbsObjectWrapper<Purchase> {
        public int getPurchaseState() {
            return getObject().getPurchaseState();
        }

        public boolean getIsAcknowledged() {
            return getObject().isAcknowledged();
        }

        public String getSku() {
            java.util.List<String> p = getObject().getProducts();
            return p.isEmpty() ? "" : p.get(0);
        }

        public String getPurchaseToken() {
            return getObject().getPurchaseToken();
        }
    }

    public static class SkuDetailsWrapper extends AbsObjectWrapper<ProductDetails> {
        public String getSku() {
            return getObject().getProductId();
        }

        public String getPrice() {
            return getObject().getPrice();
        }

        @Override
        public String toString() {
            return String.valueOf(getObject());
        }
    }
}
