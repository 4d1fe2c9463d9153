/*
 * Opens the settings tab of MainActivity, reads the defaults of the dictation preferences, changes
 * them and checks that the next dictation follows the new values. It also checks that the feedback
 * entry starts a chooser that wraps a send intent addressed to config.email.
 */
package com.welvobex.listenlist

import android.content.Intent
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.SeekBarPreference
import com.google.android.material.bottomnavigation.BottomNavigationView
import config.email
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The dictation settings and the feedback mail, from the settings tab. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * Selecting the item works like a tap; idling lets the fragment transaction run before the
     * container's fragment is read.
     */
    private fun tab(main: MainActivity, id: Int): Any? {
        main.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = id
        idle()
        return main.supportFragmentManager.findFragmentById(R.id.fragment_container)
    }

    private fun openSettings(main: MainActivity) = tab(main, R.id.action_settings) as SettingFragment

    @Test
    fun changedSettingsAreTheOnesTheDictationUses() {
        val plays = mutableListOf<String>()
        voiceServer(plays)
        val main = startApp()
        val settings = openSettings(main)
        assertEquals(main.getString(R.string.title_setting), main.supportActionBar!!.title)
        assertEquals("", main.supportActionBar!!.subtitle)
        val listen = settings.findPreference<SeekBarPreference>("listen_duration")!!
        assertEquals(5, listen.value)
        assertEquals(5, settings.findPreference<SeekBarPreference>("repeat_duration")!!.value)
        val repeat = settings.findPreference<ListPreference>("repeat_num")!!
        assertEquals("2", repeat.value)

        // Setting a preference's value writes it to SharedPreferences, where the dictation then
        // finds it.
        listen.value = 2
        repeat.value = "1"
        tab(main, R.id.action_book)
        val dictation = openUnitTwo(main)
        // With repeat_num 1, red plays once for 1000 ms, and listen_duration is now 2000 ms, so
        // green starts near 3000. There is no green at 2700 but there is by 3300; after green's
        // own play and wait the dictation ends with no further play.
        idle(1000 + 1700)
        assertEquals(listOf("red"), plays)
        idle(600)
        assertEquals(listOf("red", "green"), plays)
        idle(5000)
        assertEquals(listOf("red", "green"), plays)
        assertEquals("听写完成", dictation.supportActionBar!!.title)
    }

    @Test
    fun feedbackOpensAMailChooserToTheSupportAddress() {
        val main = startApp()
        openSettings(main).findPreference<Preference>("feedback")!!.performClick()
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, mail.action)
        assertEquals(listOf(email), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
    }
}
