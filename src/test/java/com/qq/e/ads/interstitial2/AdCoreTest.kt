/*
 * Checks that creating a UnifiedInterstitialAD only posts its core start to the main looper. The
 * posted task then takes a delegate from POFactory.instance and replays onto it what was set and
 * loaded earlier. If the factory throws, the task logs the error instead of throwing. Each test
 * swaps POFactory.instance, and the @After hook puts a plain factory back.
 */
package com.qq.e.ads.interstitial2

import android.app.Activity
import android.content.Context
import com.qq.e.comm.pi.POFactory
import com.qq.e.comm.pi.UnifiedInterstitialADDelegate
import com.welvobex.listenlist.idle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/** UnifiedInterstitialAD$1$1 starting the ad core, reached through the SDK's stand-in. */
@RunWith(RobolectricTestRunner::class)
class AdCoreTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * Every argument is ignored, and build runs on each request for a delegate, so a throwing
     * build makes the factory call itself fail.
     */
    private fun factory(build: () -> UnifiedInterstitialADDelegate) {
        POFactory.instance = object : POFactory() {
            override fun getUnifiedInterstitialADDelegate(context: Context?, appId: String?, posId: String?, listener: UnifiedInterstitialADListener?) = build()
        }
    }

    /**
     * POFactory.instance is static and outlives the test, so a swapped factory would otherwise
     * reach whatever builds this ad next.
     */
    @After
    fun noAdFactory() {
        POFactory.instance = POFactory()
    }

    @Test
    fun coreReplaysLoadsAndPushesStoredOptionsOntoTheDelegate() {
        val calls = mutableListOf<String>()
        // Records each call as text, so one list checks both the values passed and their order.
        val delegate = object : UnifiedInterstitialADDelegate(null) {
            override fun loadAD() { calls += "load" }
            override fun setVideoOption(videoOption: Any?) { calls += "option $videoOption" }
            override fun setMediaListener(mediaListener: Any?) { calls += "media $mediaListener" }
            override fun setMinVideoDuration(minVideoDuration: Int) { calls += "min $minVideoDuration" }
            override fun setMaxVideoDuration(maxVideoDuration: Int) { calls += "max $maxVideoDuration" }
            override fun setVideoPlayPolicy(videoPlayPolicy: Int) { calls += "policy $videoPlayPolicy" }
        }
        factory { delegate }
        val ad = UnifiedInterstitialAD(activity, "app", "pos", null)
        ad.setVideoOption("muted")
        ad.setMediaListener("media")
        ad.setMinVideoDuration(5)
        ad.setMaxVideoDuration(30)
        ad.setVideoPlayPolicy(1)
        ad.loadAD()
        ad.loadAD()
        // The constructor only posted the start, so the setters just stored their values and both
        // loads were only counted.
        assertEquals(emptyList<String>(), calls)
        idle()
        assertSame(delegate, ad.delegate)
        // The options arrive first, in this fixed order, then one load for each loadAD made
        // earlier, so two counted loads give two calls.
        assertEquals(listOf("option muted", "media media", "min 5", "max 30", "policy 1", "load", "load"), calls)
    }

    @Test
    fun failingFactoryIsLoggedAndNotThrown() {
        factory { throw IllegalStateException("no core") }
        val ad = UnifiedInterstitialAD(activity, "app", "pos", null)
        idle()
        assertNull(ad.delegate)
        // single fails unless there is exactly one entry under this tag, and idle returning shows
        // the exception was not rethrown.
        val log = ShadowLog.getLogsForTag("GDTLogger").single()
        assertEquals("Exception while init UnifiedInterstitialAD Core", log.msg)
        assertEquals("no core", log.throwable.message)
    }
}
