/*
 * Drives MainActivity through the grid of books for a grade, the grade menu, the bottom tabs and a
 * restart. It checks that the chosen grade is kept in the default SharedPreferences under "grade"
 * and decides the subtitle and the books shown. The last test checks that HDatabaseHelper copies
 * the bundled wordbook.db asset into the app's databases folder only when no copy is there yet.
 */
package com.welvobex.listenlist

import android.widget.GridView
import android.widget.ImageView
import androidx.preference.PreferenceManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import frameworks.HDatabaseHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The books of a grade, switching grade, going back to the books, and the database copy that they rest on. */
@RunWith(RobolectricTestRunner::class)
class BooksTest {
    private fun grid(main: MainActivity) = main.findViewById<GridView>(R.id.gridView)

    @Test
    fun gridShowsEachBookOfTheGradeWithItsCover() {
        val grid = grid(startApp())
        assertEquals(listOf("三年级上册", "四年级上册"), texts(grid, R.id.bnTv))
        // createdFromResId gives the resource each cover was loaded from, so the covers are
        // compared by resource id, not by pixels.
        val covers = (0 until grid.childCount).map { shadowOf(grid.getChildAt(it).findViewById<ImageView>(R.id.imageV).drawable).createdFromResId }
        assertEquals(listOf(R.drawable.book_1, R.drawable.book_2), covers)
    }

    @Test
    fun chosenGradeIsStoredShownAndKeptOverARestart() {
        val main = startApp()
        chooseGrade(main, R.id.action_middle)
        idle()
        // The middle-school item is stored as the text "2", not as a number.
        assertEquals("2", PreferenceManager.getDefaultSharedPreferences(main).getString("grade", null))
        assertEquals("初中", main.supportActionBar!!.subtitle)
        assertEquals(listOf("七年级上册"), texts(grid(main), R.id.bnTv))

        // A second MainActivity built within the same test finds the stored grade, as it would
        // after a restart.
        val again = startApp()
        assertEquals("初中", again.supportActionBar!!.subtitle)
        assertEquals(listOf("七年级上册"), texts(grid(again), R.id.bnTv))

        chooseGrade(again, R.id.action_high)
        idle()
        assertEquals("高中", again.supportActionBar!!.subtitle)
        assertEquals(listOf("高一必修一"), texts(grid(again), R.id.bnTv))
    }

    @Test
    fun booksTabShowsTheStoredGradeAgain() {
        val main = startApp()
        chooseGrade(main, R.id.action_middle)
        val navigation = main.findViewById<BottomNavigationView>(R.id.navigation)
        navigation.selectedItemId = R.id.action_settings
        idle()
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.fragment_container) is SettingFragment)
        navigation.selectedItemId = R.id.action_book
        idle()
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.fragment_container) is HomeFragment)
        // Coming back to the books tab shows the stored grade again, not the default one.
        assertEquals("初中", main.supportActionBar!!.subtitle)
        assertEquals(listOf("七年级上册"), texts(grid(main), R.id.bnTv))
    }

    @Test
    fun databaseIsCopiedOnceThenReused() {
        val context = RuntimeEnvironment.getApplication()
        val file = File(context.applicationInfo.dataDir, "databases/wordbook.db")
        HDatabaseHelper(context).createDataBase()
        assertTrue(context.assets.open("wordbook.db").readBytes().contentEquals(file.readBytes()))

        // a change to the copy stays: the second start opens the file instead of copying again
        val copy = android.database.sqlite.SQLiteDatabase.openDatabase(file.path, null, 0)
        // Flag 0 opens the file read-write. Deleting the grade-3 books marks this copy, so a fresh
        // copy from the assets would bring them back.
        copy.execSQL("DELETE FROM book WHERE book_grade = ?", arrayOf("3"))
        copy.close()
        val helper = HDatabaseHelper(context)
        helper.createDataBase()
        helper.openDataBase()
        // Grade 3 now has 0 rows while grade 2 still has 1. This shows the second createDataBase
        // kept the changed file and did not copy over it or empty it.
        assertEquals(0, helper.query("book", null, "book_grade = ?", arrayOf("3"), null, null, null).use { it.count })
        assertEquals(1, helper.query("book", null, "book_grade = ?", arrayOf("2"), null, null, null).use { it.count })
        helper.close()
    }
}
