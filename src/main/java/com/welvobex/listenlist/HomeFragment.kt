/*
 * Shows the books of the chosen grade in a grid and opens UnitActivity, passing the tapped book's
 * id and name. The grade is stored through Preference under key grade, defaulting to "1"; menu
 * items rewrite it, reload booksData from table book and update the action bar subtitle. The host
 * is cast to MainActivity and must implement OnFragmentInteractionListener.
 */
package com.welvobex.listenlist

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.GridView
import android.widget.Toast
import androidx.fragment.app.Fragment
import frameworks.HDatabaseHelper
import frameworks.Preference
import model.Book

class HomeFragment : Fragment(), AdapterView.OnItemClickListener {


    var dbHelper: HDatabaseHelper? = null
    var gridView: GridView? = null
    /**
     * Every BookAdapter built here gets this same list, so getBooks refilling it changes what the
     * grid shows.
     */
    var booksData: ArrayList<Book> = ArrayList()
    private var listener: OnFragmentInteractionListener? = null

    /**
     * position indexes booksData directly, which matches because the grid's adapter reads this
     * list in the same order.
     */
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val intent = Intent(context, UnitActivity::class.java)
        intent.putExtra("book_id", booksData[position].book_id)
        intent.putExtra("book_name", booksData[position].book_name)
        startActivity(intent)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_main,menu)
        super.onCreateOptionsMenu(menu,inflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Delegated property, so assigning grade stores it before switchGrade reads it back
        // through its own delegate.
        var grade by Preference(context!!, "grade", "1")
        return when(item.itemId){
            // Consumes the click without changing the grade.
            R.id.action_stage -> {
                true
            }
            R.id.action_primary -> {
                grade = "1"
                getBooks(grade)
                switchGrade()
                true
            }
            R.id.action_middle -> {
                grade = "2"
                getBooks(grade)
                switchGrade()
                true
            }
            R.id.action_high -> {
                grade = "3"
                getBooks(grade)
                switchGrade()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.home_fragment, container, false)
    }

    /**
     * Grades other than "1", "2" or "3" leave the subtitle unchanged.
     */
    fun switchGrade() {
        val grade by Preference(context!!, "grade", "1")
        when (grade){
            "1" -> (context as MainActivity).supportActionBar?.subtitle = "小学"
            "2" -> (context as MainActivity).supportActionBar?.subtitle = "初中"
            "3" -> (context as MainActivity).supportActionBar?.subtitle = "高中"
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (context as MainActivity).supportActionBar?.title = resources.getString(R.string.title_book)
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP){
            (context as MainActivity).supportActionBar?.elevation = 0F
        }

        switchGrade()
        // This stored value, default "1", drives the first getBooks call.
        val grade by Preference(context!!, "grade", "1")

        /*
        db operating
         */
        dbHelper = HDatabaseHelper(context!!)

        // The database must be created before getBooks queries it; a failure in either step is
        // shown in a toast, leaving booksData empty.
        try {
            dbHelper?.createDataBase()
            getBooks(grade)
        } catch (e: Exception) {
            println("failed copy database")
            Toast.makeText(context, e.message, Toast.LENGTH_LONG).show()
        }

        // Also closes the helper when createDataBase or the query throws before getBooks reaches
        // its own close.
        dbHelper?.close()

        //activate grade item
        switchGrade()

        //init gridView and connect to adapter
        gridView = view.findViewById(R.id.gridView)
        gridView?.onItemClickListener = this
        // gridView was still null when getBooks ran above, so only this line binds the loaded
        // books.
        gridView?.adapter = BookAdapter(booksData, context!!)
    }


    /**
     * Replaces booksData with rows of table book whose book_grade equals grade, so grade "2" loads
     * only book_grade 2 rows, then sets a new adapter to redraw the grid.
     */
    private fun getBooks(grade: String) {
        //read from database
        dbHelper?.openDataBase()
        val cursor = dbHelper!!.query("book", null, "book_grade = ?", arrayOf(grade), null, null, null)
        // Cleared only after the query returns, so a query that throws keeps the old list.
        booksData.clear()
        while (cursor.moveToNext()) {
            //add book info to adapter
            val book: Book = Book()
            book.book_id = cursor.getInt(cursor.getColumnIndex("book_id"))
            book.book_name = cursor.getString(cursor.getColumnIndex("book_name"))
            book.book_order = cursor.getInt(cursor.getColumnIndex("book_order"))
            book.book_type = cursor.getInt(cursor.getColumnIndex("book_type"))
            book.book_grade = cursor.getInt(cursor.getColumnIndex("book_grade"))
            booksData.add(book)

        }
        cursor.close()
        gridView?.adapter = BookAdapter(booksData, context!!)
        dbHelper?.close()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to a host without the interface fails immediately.
        if(context is OnFragmentInteractionListener){
            listener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    interface OnFragmentInteractionListener {}
}
