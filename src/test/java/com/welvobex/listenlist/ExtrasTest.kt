/*
 * Groups three checks that need no navigation: CreateActivity builds its list, HUserInfo loads its
 * fonts from the assets, and doAsync runs work on a thread other than the main one.
 */
package com.welvobex.listenlist

import android.os.Looper
import android.widget.ListView
import frameworks.HUserInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** The create screen, the fonts and doAsync. */
@RunWith(RobolectricTestRunner::class)
class ExtrasTest {
    @Test
    fun createScreenShowsItsList() {
        val create = Robolectric.buildActivity(CreateActivity::class.java).setup().get()
        assertNotNull(create.findViewById<ListView>(R.id.listV))
    }

    @Test
    fun initFontsLoadsEveryFontFromTheAssets() {
        // HUserInfo.instance is a single shared object, and the counts 20 and 7 fix how many fonts
        // each of its maps must hold after loading.
        val fonts = HUserInfo.instance
        fonts.initFonts(RuntimeEnvironment.getApplication())
        assertEquals(20, fonts.CN_Fonts.size)
        assertEquals(7, fonts.ZN_Fonts.size)
        assertTrue((fonts.CN_Fonts.values + fonts.ZN_Fonts.values).all { it != null })
    }

    @Test
    fun doAsyncRunsItsBlockOffTheMainThread() {
        val ran = CountDownLatch(1)
        var thread: Thread? = null
        // The block runs on another thread, so the test waits up to 10 seconds on the latch. The
        // countDown after the write makes thread readable here once await returns.
        doAsync { thread = Thread.currentThread(); ran.countDown() }.execute()
        assertTrue(ran.await(10, TimeUnit.SECONDS))
        assertNotEquals(Looper.getMainLooper().thread, thread)
    }
}
