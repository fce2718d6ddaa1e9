/* Stand-in for a Play Billing purchase: the products it covers. The billing stand-in makes none. */
package com.android.billingclient.api;

import java.util.List;

public class Purchase {
    private final List<String> products;

    Purchase(List<String> products) {
        this.products = products;
    }

    public List<String> getProducts() {
        return products;
    }
}
