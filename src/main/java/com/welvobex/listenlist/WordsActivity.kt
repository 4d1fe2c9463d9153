/*
 * Shows every word of one unit in one book, read through HDatabaseHelper. onCreate takes the unit
 * title and book id from the intent, getWords fills wordData, and only then is the list handed to
 * WordsAdapter.
 */
package com.welvobex.listenlist

import android.os.Bundle
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import frameworks.HDatabaseHelper
import java.io.IOException
import model.Word

class WordsActivity : AppCompatActivity() {
    private var wordData: ArrayList<Word>  = ArrayList()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_words)
        // The unit extra is required; a missing one throws NullPointerException here.
        val unitTitle = intent.getStringExtra("unit")!!
        val bookId = intent.getIntExtra("book_id", 1)
        getWords(unitTitle, bookId)
        val wListV = findViewById<ListView>(R.id.wListV)
        wListV.adapter = WordsAdapter(wordData,this)

    }
    /**
     * Appends to wordData rather than replacing it, so calling it twice duplicates the rows; the
     * book id is bound as text in the selection arguments.
     */
    fun getWords(unit: String, book_id: Int){
        val myDBHelper = HDatabaseHelper(this)
        try {
            myDBHelper.createDataBase()
            myDBHelper.openDataBase()
            val cursor = myDBHelper.query("word",
                null,
                "unit = ? AND book_id=?",
                arrayOf(unit,book_id.toString()),
                null,
                null,
                null)
            while (cursor.moveToNext()) {
                val word = Word()
                word.vocabulary = cursor.getString(cursor.getColumnIndex("vocabulary"))
                word.pronunciation = cursor.getString(cursor.getColumnIndex("pronunciation"))
                word.book_id = cursor.getInt(cursor.getColumnIndex("book_id"))
                word.unit = cursor.getString(cursor.getColumnIndex("unit"))
                word.translation = cursor.getString(cursor.getColumnIndex("translation"))
                wordData.add(word)
            }
            cursor.close()

            myDBHelper.close()
        } catch (ioe: IOException) {
            // Database creation failures surface as an unchecked Error.
            throw Error("Unable to create database")
        }
    }
}
