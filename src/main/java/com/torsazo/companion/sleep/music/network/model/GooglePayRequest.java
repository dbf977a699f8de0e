/*
 * Holds four strings that are filled one at a time through setters, with no getters in the class.
 * @Keep keeps the class and its field names through code shrinking. equals and hashCode are built
 * from the same four fields.
 */
package com.torsazo.companion.sleep.music.network.model;

import androidx.annotation.Keep;

import java.util.Objects;

/**
 * A Google Play purchase sent to the sleep server for checking. Equal requests (same order,
 * product, package and token) are one entry in the retry queue.
 */
@Keep
public class GooglePayRequest {

    private String orderId;
    private String googleProductId;
    private String packageName;
    private String purchaseToken;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setGoogleProductId(String googleProductId) {
        this.googleProductId = googleProductId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    @Override
    public boolean equals(Object o) {
        // A request is always equal to itself.
        if (this == o) {
            return true;
        }
        if (!(o instanceof GooglePayRequest)) {
            return false;
        }
        GooglePayRequest that = (GooglePayRequest) o;
        // Equal only when all four fields match. Objects.equals counts two nulls as a match, so
        // two requests with nothing set are equal.
        return Objects.equals(orderId, that.orderId) && Objects.equals(googleProductId, that.googleProductId)
                && Objects.equals(packageName, that.packageName) && Objects.equals(purchaseToken, that.purchaseToken);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal requests always share a hash.
        // The fields stay mutable, so changing one while the request sits in a HashSet or a
        // HashMap key leaves it filed under its old hash.
        return Objects.hash(orderId, googleProductId, packageName, purchaseToken);
    }
}
