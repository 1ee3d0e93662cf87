/*
 * Stand-in for the IMA ads SDK (an ad service that cannot be had here): only the members the app
 * calls. Every ad request is answered later on the main looper with "no ad", so content plays.
 */
package com.google.ads.interactivemedia.v3.api.player;

/** The player ads would play in; no ad is ever served here. */
public interface VideoAdPlayer {
}
