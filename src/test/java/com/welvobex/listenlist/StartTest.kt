/*
 * Starts the app from its launch intent with nothing stored and checks the first screen. It
 * expects the books title, the "小学" subtitle, two bottom tabs, two books for that grade and a
 * request for READ_PHONE_STATE.
 */
package com.welvobex.listenlist

import android.Manifest
import android.widget.GridView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The start; the README's start command runs it to print the first screen. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun startShowsBooksOfGradeOneAndAsksForPhoneState() {
        val main = startApp()
        val bar = main.supportActionBar!!
        val menu = main.findViewById<BottomNavigationView>(R.id.navigation).menu
        val tabs = (0 until menu.size()).map { menu.getItem(it).title.toString() }
        val books = texts(main.findViewById<GridView>(R.id.gridView), R.id.bnTv)
        // Printed before the asserts, so the screen is reported even when a check fails.
        println("title: ${bar.title}\nsubtitle: ${bar.subtitle}\nbottom bar: $tabs\nbooks: $books")

        assertEquals(main.getString(R.string.title_book), bar.title)
        assertEquals("小学", bar.subtitle)
        assertEquals(listOf(R.id.action_book, R.id.action_settings), (0 until menu.size()).map { menu.getItem(it).itemId })
        assertEquals(listOf("三年级上册", "四年级上册"), books)
        // Only the last permission request is read, and it must ask for exactly this one
        // permission.
        assertEquals(listOf(Manifest.permission.READ_PHONE_STATE), shadowOf(main).lastRequestedPermission.requestedPermissions.toList())
    }
}
