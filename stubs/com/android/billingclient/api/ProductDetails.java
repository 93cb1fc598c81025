// Stand-in for Google Play Billing's ProductDetails (one product: id, type, name, formatted price, offer token).
package com.android.billingclient.api;

public class ProductDetails {
    private final String productId, productType, name, price, offerToken;

    public ProductDetails(String productId, String productType, String name, String price, String offerToken) {
        this.productId = productId;
        this.productType = productType;
        this.name = name;
        this.price = price;
        this.offerToken = offerToken;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getOfferToken() {
        return offerToken;
    }

    @Override
    public String toString() {
        return "ProductDetails{productId='" + productId + "', type='" + productType + "', name='" + name + "', price='" + price + "'}";
    }
}
