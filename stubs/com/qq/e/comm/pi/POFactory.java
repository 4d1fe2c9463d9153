/*
 * Stand-in for the ad SDK's factory of ad cores (no registry serves the SDK). instance is the one
 * that UnifiedInterstitialAD$1 uses; its delegates serve no ad.
 */
package com.qq.e.comm.pi;

import android.content.Context;

import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;

public class POFactory {
  public static POFactory instance = new POFactory();

  public UnifiedInterstitialADDelegate getUnifiedInterstitialADDelegate(Context context, String appId, String posId, UnifiedInterstitialADListener listener) {
    return new UnifiedInterstitialADDelegate(listener);
  }
}
