/*
 * Stand-in for the AdMob/AdSense SDK (ad services are not rebuilt here): only what the game calls.
 */
package com.google.ads;

/** Anything that shows ads; handed to AdListener. */
public interface Ad {
}
