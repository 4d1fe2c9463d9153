/*
 * Hosts the app's two screens in fragment_container and switches between HomeFragment and
 * SettingFragment from the bottom navigation bar; it also asks for the phone-state permission at
 * start-up.
 */
package com.welvobex.listenlist

import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.google.android.material.bottomnavigation.BottomNavigationView

class MainActivity : AppCompatActivity(), HomeFragment.OnFragmentInteractionListener, SettingFragment.OnFragmentInteractionListener{

    /**
     * Required by both fragments' listener interfaces; interactions are ignored.
     */
    override fun onFragmentInteraction(uri: Uri) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_root)
        // Runtime permission requests exist only from API 23; older versions grant the permission
        // at install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.READ_PHONE_STATE), 0)
        }
        getSupportActionBar()?.setTitle(getResources().getString(R.string.title_book))
        // Shows the book list before any tab is tapped.
        supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, HomeFragment())
                .commit()
        // Every tap, even on the current tab, replaces the container with a new fragment instance.
        findViewById<BottomNavigationView>(R.id.navigation).setOnNavigationItemSelectedListener {
            when (it.itemId) {
                R.id.action_book -> {
                    supportFragmentManager.beginTransaction()
                            .replace(R.id.fragment_container, HomeFragment())
                            .commit()
                }
                R.id.action_settings -> {
                    supportFragmentManager.beginTransaction()
                            .replace(R.id.fragment_container, SettingFragment())
                            .commit()

                }
            }

            // Returning true lets the bar mark the tapped item as selected.
            return@setOnNavigationItemSelectedListener true
        }
    }

}
