/*
 * Stand-in for the IMA ads SDK (an ad service that cannot be had here): only the members the app
 * calls. Every ad request is answered later on the main looper with "no ad", so content plays.
 */
package com.google.ads.interactivemedia.v3.api;

public interface AdEvent {

    enum AdEventType {
        LOADED, CONTENT_PAUSE_REQUESTED, CONTENT_RESUME_REQUESTED, ALL_ADS_COMPLETED
    }

    interface AdEventListener {
        void onAdEvent(AdEvent adEvent);
    }

    AdEventType getType();
}
