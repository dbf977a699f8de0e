/*
 * Holds the token or AKA challenge read from a server reply. Lombok @Data generates its accessors,
 * and both has methods treat null and empty alike.
 */
package com.google.android.libraries.wear.companion.odsa.auth.eapaka.model;

import lombok.Data;

@Data
public class EapAkaResult {

    private String accessToken;
    private String akaChallenge;

    public boolean hasToken() {
        return (accessToken != null) && !accessToken.isEmpty();
    }

    public boolean hasAkaChallenge() {
        return (akaChallenge != null) && !akaChallenge.isEmpty();
    }
}
