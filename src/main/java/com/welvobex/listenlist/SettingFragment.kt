/*
 * Shows the settings screen from a preference XML resource and makes its "feedback" entry open an
 * email chooser. onCreate sets the host activity's action bar title and clears its subtitle.
 * onCreatePreferences inflates the preferences and attaches the click handler that calls
 * sendEmail.
 */
package com.welvobex.listenlist

import android.net.Uri
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.preference.PreferenceFragmentCompat
import config.email

class SettingFragment : PreferenceFragmentCompat() {

    interface OnFragmentInteractionListener {
        fun onFragmentInteraction(uri: Uri)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // Load the preferences from an XML resource
        addPreferencesFromResource(R.xml.pref_settings)
        // Returning true from the listener marks the click as handled.
        findPreference<androidx.preference.Preference>("feedback")?.setOnPreferenceClickListener { sendEmail(email, "意见反馈", ""); true }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment must be hosted by MainActivity; any other host makes this cast throw
        // ClassCastException.
        val aty = context as MainActivity
        aty.supportActionBar?.title = resources.getString(R.string.title_setting)
        aty.supportActionBar?.subtitle = ""
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            aty.supportActionBar?.elevation = 10f;
        }
    }

    private fun sendEmail(recipient: String, subject: String, message: String) {
        val uri = Uri.parse("mailto:$email")
        val myIntent = Intent(Intent.ACTION_SEND, uri)
        myIntent.data = uri
        myIntent.type = "text/plain"
        myIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(recipient))
        myIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
        myIntent.putExtra(Intent.EXTRA_TEXT, message)

        try {
            // Wrapping the intent in createChooser shows an app picker; if no activity can be
            // started, the exception is caught below.
            startActivity(Intent.createChooser(myIntent, "请选择邮件类应用"))
        } catch (ex: Exception) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Toast.makeText(context, ex.message, Toast.LENGTH_LONG).show()
            }
        }
    }
}
