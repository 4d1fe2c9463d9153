/*
 * Stand-in for the ad SDK's interstitial core (no registry serves the SDK): it serves no ad, so
 * each load is answered with onNoAD and the options change nothing.
 */
package com.qq.e.comm.pi;

import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialADDelegate {
  private final UnifiedInterstitialADListener listener;

  public UnifiedInterstitialADDelegate(UnifiedInterstitialADListener listener) {
    this.listener = listener;
  }

  public void loadAD() {
    if (listener != null) listener.onNoAD(new AdError());
  }

  public void setVideoOption(Object videoOption) {}

  public void setMediaListener(Object mediaListener) {}

  public void setMinVideoDuration(int minVideoDuration) {}

  public void setMaxVideoDuration(int maxVideoDuration) {}

  public void setVideoPlayPolicy(int videoPlayPolicy) {}
}
