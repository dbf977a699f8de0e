package com.google.android.libraries.wear.companion.odsa.auth.cnb.model;

import lombok.Data;

/** What the cellular network authentication brings back: the entitlement token. */
@Data
public class CnbResult {

    private String token;
}
