/*
 * Opens the first book of the default grade and checks the unit list in UnitActivity. It then
 * follows a unit's words button into WordsActivity and checks the numbered rows there.
 */
package com.welvobex.listenlist

import android.view.ViewGroup
import android.widget.GridView
import android.widget.ListView
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A book's units, then a unit's words. */
@RunWith(RobolectricTestRunner::class)
class UnitsTest {
    private fun openFirstBook(): UnitActivity {
        val main = startApp()
        tap(main.findViewById<GridView>(R.id.gridView), 0)
        return next(main)
    }

    @Test
    fun bookShowsItsUnitsInNumericOrder() {
        val units = openFirstBook()
        assertEquals("小学", units.supportActionBar!!.title)
        assertEquals("三年级上册", units.supportActionBar!!.subtitle)
        val list = units.findViewById<ListView>(R.id.listV)
        // Unit 10 coming after Unit 2 shows the units are sorted by number; a text sort would put
        // Unit 10 second.
        assertEquals(listOf("Unit 1", "Unit 2", "Unit 10"), texts(list, R.id.tv))
        assertEquals(listOf("共4个单词", "共2个单词", "共3个单词"), texts(list, R.id.cv))
    }

    @Test
    fun wordsButtonShowsTheUnitsWordsNumberedFromOne() {
        val units = openFirstBook()
        // Row 0 is Unit 1, whose four words the next screen lists.
        units.findViewById<ListView>(R.id.listV).getChildAt(0).findViewById<android.view.View>(R.id.wBtn).performClick()
        val list = next<WordsActivity>(units).findViewById<ListView>(R.id.wListV)
        assertEquals(listOf("1", "2", "3", "4"), texts(list, R.id.wNumV))
        assertEquals(listOf("hello", "pencil", "Miss", "good morning"), texts(list, R.id.wordsTitleV))
        assertEquals(listOf("你好", "铅笔", "小姐", "早上好"), texts(list, R.id.wordsTV))
        val pronunciations = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.wordsPV) }
        assertEquals(listOf("/həˈləʊ/", "/ˈpensl/", "", ""), pronunciations.map { it.text.toString() })
        // A word with no pronunciation gets empty text and a height of 0, so its pronunciation
        // line takes no space; the other words wrap their content.
        assertEquals(listOf(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0), pronunciations.map { it.layoutParams.height })
    }
}
