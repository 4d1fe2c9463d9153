/*
 * Stand-in for the ad SDK's start-up task (no registry serves the SDK): it holds what the
 * UnifiedInterstitialAD constructor captured and, on the main thread, runs UnifiedInterstitialAD$1$1
 * with the current POFactory.
 */
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.content.Context;

import com.qq.e.comm.pi.POFactory;

class UnifiedInterstitialAD$1 implements Runnable {
  final UnifiedInterstitialAD this$0;
  final Context val$a;
  final String val$b;
  final String val$c;
  final UnifiedInterstitialADListener val$d;
  final Activity val$e;

  UnifiedInterstitialAD$1(UnifiedInterstitialAD ad, Context a, String b, String c, UnifiedInterstitialADListener d, Activity e) {
    this$0 = ad;
    val$a = a;
    val$b = b;
    val$c = c;
    val$d = d;
    val$e = e;
  }

  @Override
  public void run() {
    new UnifiedInterstitialAD$1$1(this, POFactory.instance).run();
  }
}
