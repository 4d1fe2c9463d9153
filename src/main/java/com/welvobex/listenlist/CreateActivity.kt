/*
 * Sets the activity_create layout when the activity starts; the listV ListView can only be found
 * after setContentView has run.
 */
package com.welvobex.listenlist

import android.os.Bundle
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity

class CreateActivity : AppCompatActivity() {

    val words = arrayOf("Apple", "Pen", "Banana")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create)

        var view = findViewById<ListView>(R.id.listV)

    }
}
