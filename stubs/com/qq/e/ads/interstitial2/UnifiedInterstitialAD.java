/*
 * Stand-in for the ad SDK's interstitial ad (no registry serves the SDK); it serves no ad.
 * Constructing it starts the core without blocking the caller: UnifiedInterstitialAD$1, posted to
 * the main thread, runs UnifiedInterstitialAD$1$1, which builds the delegate through a POFactory.
 * Until then loadAD() only counts in pendingLoadCount and the setters only store their value.
 */
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.pi.UnifiedInterstitialADDelegate;

import java.util.concurrent.atomic.AtomicInteger;

public class UnifiedInterstitialAD {
  UnifiedInterstitialADDelegate delegate;
  Object videoOption;
  Object mediaListener;
  int minVideoDuration;
  int maxVideoDuration;
  int videoPlayPolicy;
  final AtomicInteger pendingLoadCount = new AtomicInteger();
  private boolean coreStarted;
  private Activity activity;
  private String posId;

  public UnifiedInterstitialAD(Activity activity, String appId, String posId, UnifiedInterstitialADListener listener) {
    new Handler(Looper.getMainLooper()).post(new UnifiedInterstitialAD$1(this, activity.getApplicationContext(), appId, posId, listener, activity));
  }

  static void access$3200(UnifiedInterstitialAD ad, boolean coreStarted) {
    ad.coreStarted = coreStarted;
  }

  static void access$3100(UnifiedInterstitialAD ad, Activity activity, String posId) {
    ad.activity = activity;
    ad.posId = posId;
  }

  public void loadAD() {
    if (delegate != null) delegate.loadAD();
    else pendingLoadCount.incrementAndGet();
  }

  public void setVideoOption(Object videoOption) {
    this.videoOption = videoOption;
    if (delegate != null) delegate.setVideoOption(videoOption);
  }

  public void setMediaListener(Object mediaListener) {
    this.mediaListener = mediaListener;
    if (delegate != null) delegate.setMediaListener(mediaListener);
  }

  public void setMinVideoDuration(int minVideoDuration) {
    this.minVideoDuration = minVideoDuration;
    if (delegate != null) delegate.setMinVideoDuration(minVideoDuration);
  }

  public void setMaxVideoDuration(int maxVideoDuration) {
    this.maxVideoDuration = maxVideoDuration;
    if (delegate != null) delegate.setMaxVideoDuration(maxVideoDuration);
  }

  public void setVideoPlayPolicy(int videoPlayPolicy) {
    this.videoPlayPolicy = videoPlayPolicy;
    if (delegate != null) delegate.setVideoPlayPolicy(videoPlayPolicy);
  }
}
