/*
 * Stand-in for the IMA ads SDK (an ad service that cannot be had here): only the members the app
 * calls. Every ad request is answered later on the main looper with "no ad", so content plays.
 */
package com.google.ads.interactivemedia.v3.api;

public interface AdsManager {

    void addAdErrorListener(AdErrorEvent.AdErrorListener listener);

    void addAdEventListener(AdEvent.AdEventListener listener);

    void init();

    void start();

    void pause();

    void resume();

    void destroy();
}
