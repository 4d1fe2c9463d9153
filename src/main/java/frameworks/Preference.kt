package frameworks

import android.content.Context
import androidx.preference.PreferenceManager
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A text value kept in the app's default SharedPreferences under name, read and written as a
 * delegated property. The preferences are looked up on each access, not when the delegate is
 * created, so an activity may create one before it has a base context.
 */
class Preference(private val context: Context, private val name: String, private val default: String) : ReadWriteProperty<Any?, String> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): String =
        PreferenceManager.getDefaultSharedPreferences(context).getString(name, default)!!

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: String) =
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(name, value).apply()
}
