/*
 * Stand-in for the IMA ads SDK (an ad service that cannot be had here): only the members the app
 * calls. Every ad request is answered later on the main looper with "no ad", so content plays.
 */
package com.google.ads.interactivemedia.v3.api;

public class AdError {

    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
