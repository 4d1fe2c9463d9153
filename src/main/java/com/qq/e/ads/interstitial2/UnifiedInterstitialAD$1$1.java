/*
 * Runnable that builds the interstitial's delegate from the supplied factory and the outer
 * object's captured values, then calls access$3200 and access$3100, pushes the stored video
 * settings through the public setters, and replays queued loadAD calls. Any Throwable is logged
 * rather than thrown, and access$3200 is called with true again in finally whatever the outcome.
 */
package com.qq.e.ads.interstitial2;

import com.qq.e.comm.pi.POFactory;
import com.qq.e.comm.util.GDTLogger;

class UnifiedInterstitialAD$1$1
  implements Runnable
{
  private UnifiedInterstitialAD$1 owner;
  private POFactory factory;
  
  UnifiedInterstitialAD$1$1(UnifiedInterstitialAD$1 owner, POFactory factory)
  {
    this.owner = owner;
    this.factory = factory;
  }
  
  @Override
  public void run()
  {
    try
    {
      // With a null factory no delegate is created and no loads are replayed, but the finally
      // block still runs.
      if (this.factory != null)
      {
        this.owner.this$0.delegate = this.factory.getUnifiedInterstitialADDelegate(this.owner.val$a, this.owner.val$b, this.owner.val$c, this.owner.val$d);
        UnifiedInterstitialAD.access$3200(this.owner.this$0, true);
        UnifiedInterstitialAD.access$3100(this.owner.this$0, this.owner.val$e, this.owner.val$c);
        // The setters run only after the delegate is assigned, so values stored on the outer
        // object before it existed are applied now.
        this.owner.this$0.setVideoOption(this.owner.this$0.videoOption);
        this.owner.this$0.setMediaListener(this.owner.this$0.mediaListener);
        this.owner.this$0.setMinVideoDuration(this.owner.this$0.minVideoDuration);
        this.owner.this$0.setMaxVideoDuration(this.owner.this$0.maxVideoDuration);
        this.owner.this$0.setVideoPlayPolicy(this.owner.this$0.videoPlayPolicy);
        // replay the loadAD calls requested before the delegate was ready
        while (this.owner.this$0.pendingLoadCount.getAndDecrement() > 0) {
          // With a pending count of 2, getAndDecrement returns 2 then 1, so loadAD runs twice; the
          // third check reads 0, stops the loop and leaves the counter at -1.
          this.owner.this$0.loadAD();
        }
      }
    }
    catch (Throwable throwable)
    {
      GDTLogger.e("Exception while init UnifiedInterstitialAD Core", throwable);
    }
    finally
    {
      // Runs on success, on a null factory and after a caught exception alike.
      UnifiedInterstitialAD.access$3200(this.owner.this$0, true);
    }
  }
}
