package com.welvobex.listenlist

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.AbsListView
import android.widget.GridView
import android.widget.ListView
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.time.Duration

/** Starts the manifest's launcher activity, as the launcher does. */
fun startApp(): MainActivity {
    val app = RuntimeEnvironment.getApplication()
    return open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
}

/** Opens the activity that [from] asked for last. */
fun <T : Activity> next(from: Activity): T = open(shadowOf(from).nextStartedActivity)

@Suppress("UNCHECKED_CAST")
private fun <T : Activity> open(intent: Intent): T =
    Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get() as T

/** Lets [ms] milliseconds pass on the main thread. */
fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

/** Chooses the item [id] of the grade menu in the action bar. */
fun chooseGrade(main: MainActivity, id: Int) {
    idle()
    val menu = main.findViewById<androidx.appcompat.widget.Toolbar>(androidx.appcompat.R.id.action_bar).menu
    menu.findItem(R.id.action_stage).subMenu!!.performIdentifierAction(id, 0)
    idle()
}

/** Taps the shown row [position] of a grid or list. */
fun tap(list: AbsListView, position: Int) {
    list.performItemClick(list.getChildAt(position), position, list.adapter.getItemId(position))
}

/** The text of the view [id] in each shown row of a grid or list. */
fun texts(list: AbsListView, id: Int) = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(id).text.toString() }

/** Stands in for the voice server: each word's sound lasts a second; [plays] gets the words played. */
fun voiceServer(plays: MutableList<String>) {
    val words = listOf("hello", "pencil", "Miss", "good morning", "red", "green", "cat", "dog", "bird")
    ShadowMediaPlayer.setMediaInfoProvider { source ->
        plays += words.first { DataSource.toDataSource("http://dict.youdao.com/dictvoice?audio=$it") == source }
        ShadowMediaPlayer.MediaInfo(1000, 0)
    }
}

/** Taps the first book, then the row of its Unit 2 (red, green); gives the intent for its dictation. */
fun unitTwo(main: MainActivity): Intent {
    tap(main.findViewById<GridView>(R.id.gridView), 0)
    val units = next<UnitActivity>(main)
    tap(units.findViewById<ListView>(R.id.listV), 1)
    return shadowOf(units).nextStartedActivity
}

fun openUnitTwo(main: MainActivity): ListenActivity = open(unitTwo(main))
