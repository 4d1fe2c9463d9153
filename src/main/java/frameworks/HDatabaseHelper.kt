/*
 * Installs a prebuilt SQLite database from the app's assets into the app's databases directory and
 * serves read-only queries over it. createDataBase checks whether the file already opens, lets
 * SQLiteOpenHelper create the directory and file, and then either opens the existing file or
 * copies the asset over it. openDataBase keeps its own read-only handle in database, and query
 * reads only through that handle, so openDataBase must run before query. close shuts both that
 * handle and the helper's own connection.
 */
package frameworks

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.database.sqlite.SQLiteOpenHelper
import android.os.Build

import java.io.FileOutputStream
import java.io.IOException
import java.sql.SQLException

class HDatabaseHelper(private val myContext: Context) : SQLiteOpenHelper(myContext, DB_NAME, null, DB_VERSION) {

    companion object {
        private var DB_NAME = "wordbook.db"
        private var DB_VERSION = 1
    }
    private var database: SQLiteDatabase? = null
    private var DB_PATH: String? = null
    init{
        // On API 17 and later the data directory comes from applicationInfo; older releases fall
        // back to the fixed /data/data/<package> layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            DB_PATH = myContext.applicationInfo.dataDir + "/databases/"
        else
            DB_PATH = "/data/data/" + myContext.packageName + "/databases/"
        println("Path 1: $DB_PATH")
    }
    @Throws(IOException::class, SQLException::class)
    fun createDataBase(){
        val dbExist = checkDataBase()

        // Opening through the helper creates the databases directory and the file, so the copy
        // below has a target; closing right after releases the file before it is overwritten.
        this.readableDatabase
        close()

        println("dbExist:"+dbExist)

        if (dbExist){
            openDataBase()//直接打开呗
        }else{
            try {
                copyDataBase()
            }catch (e: IOException){
                throw Error("Error copying database")
            }
        }
    }

    private fun checkDataBase(): Boolean {
        var checkDB: SQLiteDatabase? = null
        try{
            // A missing or unopenable file throws SQLiteException, which is swallowed, so the
            // check just returns false.
            checkDB = SQLiteDatabase.openDatabase(DB_PATH!! + DB_NAME, null, SQLiteDatabase.OPEN_READONLY)
        }catch (e: SQLiteException){
            //当路径下面没有数据库
        }

        if (checkDB != null) {
            checkDB.close()
        }

        return checkDB != null
    }

    @Throws(IOException::class)
    private fun copyDataBase(){
        val myInput = myContext.assets.open(DB_NAME)
        val myOutFilePath = DB_PATH!! + DB_NAME//要保存的路径名字
        val myOutput = FileOutputStream(myOutFilePath)

        // Copies in 10-byte chunks; read returns -1 at end of stream, which ends the loop.
        val buffer = ByteArray(10)
        var length = myInput.read(buffer)
        while (length > 0) {
            myOutput.write(buffer, 0, length)
            length = myInput.read(buffer)
        }

        myOutput.flush()
        myOutput.close()
        myInput.close()
    }

    @Throws(SQLException::class)
    fun openDataBase(){
        val myPath = DB_PATH!! + DB_NAME
        // Closes any handle left from an earlier call before replacing it.
        database?.close()
        database = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY)

        // Getting the writable handle runs onCreate or onUpgrade against the stored version. The
        // version is then set to DB_VERSION.
        writableDatabase?.let{
            it.version=DB_VERSION
        }

    }

    @Synchronized
    override fun close() {
        database?.close()
        super.close()
    }

    override fun onOpen(db: SQLiteDatabase) {
        super.onOpen(db)
        // Write-ahead logging is turned off on each connection this helper opens.
        db.disableWriteAheadLogging()
    }
    /**
     * When the stored version is below DB_VERSION, the asset is copied over the file again; a copy
     * failure is only printed, not rethrown.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        if (newVersion > oldVersion) {//高版本用新的
            try {
                copyDataBase()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    fun query(table : String, columns : Array<String?>?, selection : String?, selectionArgs : Array<String?>?, groupBy : String?, having : String?, orderBy : String?) : Cursor {
        // Throws NullPointerException if openDataBase has not run yet, because database is still
        // null.
        return database!!.query(table,columns, selection, selectionArgs, groupBy, having, orderBy)
    }

    override fun onCreate(db: SQLiteDatabase?) {

    }

}
