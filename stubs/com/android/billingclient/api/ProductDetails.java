// Stand-in for Google Play Billing's ProductDetails (one product: id, type, name, formatted price).
package com.android.billingclient.api;

public class ProductDetails {
    private final String productId, productType, name, price;

    public ProductDetails(String productId, String productType, String name, String price) {
        this.productId = productId;
        this.productType = productType;
        this.name = name;
        this.price = price;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }

    /**
     * The real class has no getPrice; there the formatted price comes from its offer details.
     */
    public String getPrice() {
        return price;
    }

    @Override
    public String toString() {
        return "ProductDetails{productId='" + productId + "', type='" + productType + "', name='" + name + "', price='" + price + "'}";
    }
}
