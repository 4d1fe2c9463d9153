/*
 * Lists the units of one book with their word counts, read through HDatabaseHelper, and opens
 * ListenActivity for a tapped unit. onCreate loads the counts into dataList, sorts them and passes
 * that same list to UnitAdapter, so a clicked position indexes both alike.
 */
package com.welvobex.listenlist

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import frameworks.HDatabaseHelper
import frameworks.Preference
import java.io.IOException
import model.Unit

class UnitActivity : AppCompatActivity(), AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>? , view: View? , position: Int, id: Long) {
        val intentToListen = Intent(this,ListenActivity::class.java)
        intentToListen.putExtra("unit", dataList[position].unit_title)
        intentToListen.putExtra("book_id", book_id)
        startActivity(intentToListen)
    }

    var book_id = 0
    /**
     * Defaults to "1", as on the books screen. A grade outside 1 to 3 leaves the title unchanged.
     */
    private var grade: String by Preference(this, "grade", "1")

    var dataList: MutableList<Unit> = ArrayList()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_unit)
        // Falls back to book 1 when the intent carries no book_id.
        book_id = intent.getIntExtra("book_id",1)
        val book_name = intent.getStringExtra("book_name")
        when(grade){
            "1" -> supportActionBar?.title = "小学"
            "2" -> supportActionBar?.title = "初中"
            "3" -> supportActionBar?.title = "高中"
        }
        supportActionBar?.subtitle = book_name

        val myDBHelper = HDatabaseHelper(this)
        try {
            myDBHelper.createDataBase()
            myDBHelper.openDataBase()

            // Groups this book's rows of the word table by unit, yielding one row per unit with
            // its word count.
            val cursor = myDBHelper.query("word",
                arrayOf("count(*) as count","unit"), "book_id=?", arrayOf(book_id.toString()),
                "unit", null, null)
            while (cursor.moveToNext()) {
                val unit = Unit()

                unit.unit_title = cursor.getString(cursor.getColumnIndex("unit"))
                unit.word_count = cursor.getInt(cursor.getColumnIndex("count"))
                dataList.add(unit)
            }
            cursor.close()
            myDBHelper.close()
            // Sorts numerically by the last space-separated token, so "Unit 10" comes after "Unit
            // 2" rather than before it; every title must end in an integer or toInt throws
            // NumberFormatException.
            if(dataList.size > 1) dataList.sortBy { it.unit_title.split(" ").last().toInt() }
            val listV = findViewById<ListView>(R.id.listV)
            val adapter = UnitAdapter(dataList,book_id,this)
            listV.adapter = adapter
            listV.onItemClickListener = this

        } catch (ioe: IOException) {
            // An IOException from creating or opening the database is rethrown as an unchecked
            // Error, which nothing here catches.
            throw Error("Unable to create database")
        }

    }
}
