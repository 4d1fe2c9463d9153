/*
 * Plays the Unit 2 dictation (red, then green) with the default settings: repeat_num 2, and 5
 * seconds for both repeat_duration and listen_duration. Using elapsed looper time, it checks which
 * words were played, what is shown, and how the play button, the replay button and leaving the
 * screen change these. voiceServer adds each word the player loads to plays.
 */
package com.welvobex.listenlist

import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The dictation of a unit, each word's sound a second long; the player adds a few ms a play. */
@RunWith(RobolectricTestRunner::class)
class ListenTest {
    private val plays = mutableListOf<String>()

    @Before
    fun start() = voiceServer(plays)

    private fun openUnitTwo() = openUnitTwo(startApp())

    private fun shown(listen: ListenActivity) =
        listOf(R.id.vocabulary, R.id.pronunciation, R.id.translation).map { listen.findViewById<TextView>(it).text.toString() } +
            listen.supportActionBar!!.subtitle.toString()

    private fun image(button: ImageButton) = shadowOf(button.drawable).createdFromResId

    @Test
    fun playsEachWordRepeatNumTimesThenFinishes() {
        val listen = openUnitTwo()
        val progress = listen.findViewById<ProgressBar>(R.id.progressBar)
        idle()
        assertEquals(listOf("red", "/red/", "红色的", "1/2"), shown(listen))
        assertEquals(listOf(2, 0), listOf(progress.max, progress.progress))
        // Red plays from 0 to 1000 ms, then waits repeat_duration, 5000 ms plus a few ms. So at
        // 5700 there is one play, and by 6300 there are two.
        idle(1000 + 4700) // played, then less than repeat_duration
        assertEquals(listOf("red"), plays)
        idle(600)
        assertEquals(listOf("red", "red"), plays)
        // The second play ends near 7000, and listen_duration runs to about 12000. So green is not
        // shown yet at 11700 but is shown at 12300, with progress 1.
        idle(1000 + 4400) // second play ends, less than listen_duration
        assertEquals(listOf("red", "red"), plays)
        idle(600)
        assertEquals(listOf("green", "/ɡriːn/", "绿色的", "2/2"), shown(listen))
        assertEquals(1, progress.progress)
        // By 25300 green has also played twice and its wait has ended, so the dictation is
        // finished, progress equals max and the play icon is back.
        idle(13000)
        assertEquals(listOf("red", "red", "green", "green"), plays)
        assertEquals("听写完成", listen.supportActionBar!!.title)
        assertEquals(R.drawable.ic_bofang_3, image(listen.findViewById(R.id.playBtn)))
        assertEquals(2, progress.progress)
    }

    @Test
    fun playButtonPausesAndResumes() {
        val listen = openUnitTwo()
        val play = listen.findViewById<ImageButton>(R.id.playBtn)
        idle(500)
        play.performClick()
        assertEquals("暂停听写中...", listen.supportActionBar!!.title)
        assertEquals(R.drawable.ic_bofang_3, image(play))
        idle(30000)
        assertEquals(listOf("red"), plays)

        play.performClick()
        assertEquals("正在听写...", listen.supportActionBar!!.title)
        assertEquals(R.drawable.ic_zanting, image(play))
        // 12500 ms after resuming, red has played twice more and then green. So resuming restarts
        // the current word's repeats instead of playing only the one that was left.
        idle(1000 + 5000 + 1000 + 5000 + 500)
        assertEquals(listOf("red", "red", "red", "green"), plays)
    }

    @Test
    fun replayStartsAgainFromTheFirstWordAfterTheEnd() {
        val listen = openUnitTwo()
        idle(30000)
        assertEquals("听写完成", listen.supportActionBar!!.title)
        listen.findViewById<ImageButton>(R.id.replayBtn).performClick()
        // Replay plays red again at once, counted as the fifth play, and the shown word goes back
        // to 1/2.
        idle()
        assertEquals("正在听写...", listen.supportActionBar!!.title)
        assertEquals(R.drawable.ic_zanting, image(listen.findViewById(R.id.playBtn)))
        assertEquals(listOf("red", "/red/", "红色的", "1/2"), shown(listen))
        assertEquals(listOf("red", "red", "green", "green", "red"), plays)
    }

    @Test
    fun playsOnWhenTheUserComesBackAfterLeaving() {
        val listen = Robolectric.buildActivity(ListenActivity::class.java, unitTwo(startApp())).setup()
        idle(500)
        listen.pause().stop()
        idle(30000)
        // Nothing was played while the activity was stopped. The same 12500 ms after coming back
        // gives the same list as resuming with the play button.
        listen.restart().start().resume()
        idle(1000 + 5000 + 1000 + 5000 + 500)
        assertEquals(listOf("red", "red", "red", "green"), plays)
    }
}
