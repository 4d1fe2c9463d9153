/*
 * Runs a dictation session over one unit of one book. onCreate loads the matching rows into
 * wordData, reads the timing settings, wires the play/pause and replay buttons, then calls
 * startListening. startListening shows the word at index num and passes it to playAudio, which
 * streams its audio through the single MediaPlayer. The player's completion callback either
 * repeats the word or advances num, then schedules the next startListening after a delay. num,
 * currentRepeatNum, isPause and isFinish are shared by the buttons and these callbacks.
 */
package com.welvobex.listenlist

import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.preference.PreferenceManager

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
import com.qq.e.comm.util.AdError

import frameworks.HDatabaseHelper

import java.io.IOException

import model.Word

class ListenActivity : AppCompatActivity(), UnifiedInterstitialADListener {
    private lateinit var iad: UnifiedInterstitialAD
    private lateinit var posId: String

    /**
     * Index into wordData of the current word; reaching wordData.size ends the session.
     */
    var num: Int = 0
    var isFinish: Boolean = false
    var unit = ""
    var book_id = 1
    var vocabularyTv: TextView? = null
    var pronunciationTv: TextView? = null
    var translationTv: TextView? = null
    var mp: MediaPlayer? = null
    var playBtn: ImageButton?=null
    var replayBtn: ImageButton?=null
    var isPause: Boolean = false
    var wordData = mutableListOf<Word>()
    var progressBar: ProgressBar? = null
    /**
     * These durations are read from preferences in seconds and multiplied by 1000 for the Handler
     * delays.
     */
    var repeat_duration: Int = 0
    var listen_duration: Int = 0
    var repeat_num: Int = 0
    /**
     * Counts plays of the current word starting at 1; the completion callback compares it with
     * repeat_num.
     */
    var currentRepeatNum = 1
    var bannerContainer: ViewGroup? = null
    var handler = Handler()

    override fun onADReceive() {
        TODO("not implemented")
    }

    override fun onVideoCached() {
        TODO("not implemented")
    }

    override fun onNoAD(adError: AdError?) {
        TODO("not implemented")
    }

    override fun onADOpened() {
        TODO("not implemented")
    }

    override fun onADExposure() {
    }

    override fun onADClicked() {
        TODO("not implemented")
    }

    override fun onADLeftApplication() {
        TODO("not implemented")
    }

    override fun onADClosed() {
        TODO("not implemented")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_listen)

        bannerContainer = this.findViewById(R.id.container)

        unit = this.intent.getStringExtra("unit")!!
        book_id= this.intent.getIntExtra("book_id",1)
        vocabularyTv = findViewById(R.id.vocabulary)
        pronunciationTv=findViewById(R.id.pronunciation)
        translationTv=findViewById(R.id.translation)

        getWords()
        mp = MediaPlayer()
        mp?.setAudioAttributes(
                AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                        .build()
        )
        playBtn = findViewById(R.id.playBtn)
        replayBtn = findViewById(R.id.replayBtn)


        this.playBtn?.setOnClickListener {
            // The button flips isPause; resuming calls startListening, which plays the current
            // word again from its beginning rather than continuing it.
            mp?.reset()
            this.isPause = !this.isPause
            if (this.isPause) {
                mp?.pause()
                supportActionBar?.title = "暂停听写中..."
                playBtn?.setImageResource(R.drawable.ic_bofang_3)
            } else {
                // After a finished session, resuming starts over from the first word with a fresh
                // repeat count.
                if (this.isFinish) {
                    this.playBtn?.setImageResource(R.drawable.ic_zanting)
                    this.isFinish = false
                    num=0

                    this.currentRepeatNum = 1
                }else{
                    this.playBtn?.setImageResource(R.drawable.ic_zanting)

                }
                supportActionBar?.title = "正在听写..."
                handler.removeCallbacksAndMessages(null)
                startListening()
            }

        }
        // Replay always restarts from the first word, whether the session was playing, paused or
        // finished.
        this.replayBtn?.setOnClickListener {

            this.num = 0
            this.isFinish = false
            this.currentRepeatNum = 1
            isPause = false
            handler.removeCallbacksAndMessages(null)
            startListening()
            supportActionBar?.title = "正在听写..."

            playBtn?.setImageResource(R.drawable.ic_zanting)
        }
        // The bar's maximum is the word count, so getWords must have run first; an empty unit
        // gives a maximum of 0.
        progressBar = findViewById(R.id.progressBar)
        progressBar?.setMax(wordData.size)
        listen_duration =PreferenceManager.getDefaultSharedPreferences(this).getInt("listen_duration",5)
        // repeat_num is stored as a string and parsed here, so a non-numeric value throws; with
        // the default of 2, each word is heard twice.
        repeat_num =PreferenceManager.getDefaultSharedPreferences(this).getString("repeat_num","2")!!.toInt()
        repeat_duration =PreferenceManager.getDefaultSharedPreferences(this).getInt("repeat_duration",5)
        startListening()
    }

    fun startListening() {
        // An empty word list reaches this branch on the first call, so the session is marked
        // finished at once.
        if (num == wordData.size) {

            supportActionBar?.title = "听写完成"
            this.isFinish = true
            this.isPause = true
            playBtn?.setImageResource(R.drawable.ic_bofang_3)
        } else {
            // A delayed call that fires while paused skips display and playback and only refreshes
            // the progress bar.
            if (!isPause) {
                runOnUiThread {
                    vocabularyTv?.text = wordData[num].vocabulary
                    // The literal text NULL stands for a missing pronunciation and is shown as
                    // empty.
                    pronunciationTv?.text=wordData[num].pronunciation.let { if (it != "NULL")it else "" }
                    translationTv?.text = wordData[num].translation
                    val pronunciationLayoutParams = pronunciationTv?.layoutParams as LinearLayout.LayoutParams

                    // Hide the pronunciation line when the word has none
                    pronunciationLayoutParams.height =if (wordData[num].pronunciation == "NULL" || wordData[num].pronunciation.length==0) 0 else LinearLayout.LayoutParams.WRAP_CONTENT
                    pronunciationTv?.layoutParams=pronunciationLayoutParams
                    // The subtitle is 1-based: for example, num 2 of 20 words shows 3/20.
                    supportActionBar?.subtitle = (num + 1).toString() + "/" + wordData.size.toString()
                }


                playAudio(wordData[num].vocabulary)


            }
        }
        progressBar?.setProgress(num)
    }

    /**
     * Appends one Word to wordData for each row whose unit and book_id match the intent values, so
     * a second call would duplicate the list.
     */
    fun getWords() {
        val myDatabaseHelper = HDatabaseHelper(this)
        try {
            myDatabaseHelper.createDataBase()
            myDatabaseHelper.openDataBase()
            val cursor = myDatabaseHelper.query("word", null, "unit = ? AND book_id=?", arrayOf(unit, book_id.toString()), null, null, null)

            while (cursor.moveToNext()) {
                val word=Word()
                word.vocabulary=cursor.getString(cursor.getColumnIndex("vocabulary"))
                word.pronunciation=cursor.getString(cursor.getColumnIndex("pronunciation"))
                word.book_id=cursor.getInt(cursor.getColumnIndex("book_id"))
                word.unit=cursor.getString(cursor.getColumnIndex("unit"))
                word.translation=cursor.getString(cursor.getColumnIndex("translation"))
                wordData.add(word)
            }
            cursor.close()
            myDatabaseHelper.close()
        } catch (ioe: IOException) {

            // An IOException while creating or opening the database is rethrown as an unchecked
            // Error instead of leaving an empty list.
            throw Error("Unable to create database")

        }

    }

    /**
     * Each call resets the shared player, so any word still playing or preparing is dropped before
     * the new source is set.
     */
    fun playAudio(word: String) {
        try {
            mp?.reset()
            // Ellipsis characters become spaces before the word is appended to the voice URL.
            val str = word.replace("…", " ")
            mp?.setDataSource("http://dict.youdao.com/dictvoice?audio=" + str)

            mp?.prepareAsync()

            // Preparation is asynchronous; checking isPause here stops a pause pressed during
            // loading from starting playback.
            mp?.setOnPreparedListener { if (!isPause) it.start() }

            // Repeat the current word repeat_num times, then move on to the next one
            mp?.setOnCompletionListener {
                if (!isPause) {

                    // With repeat_num 2, the first completion raises the count to 2 and replays
                    // after repeat_duration. The second finds 2 < 2 false, resets the count to 1
                    // and advances num after listen_duration.
                    if (currentRepeatNum < repeat_num) {
                        currentRepeatNum++
                        handler.postDelayed(object : Runnable {
                            override fun run() {
                                startListening()
                            }
                        },repeat_duration * 1000L)
                    } else {

                        currentRepeatNum = 1
                        num++
                        handler.postDelayed(object : Runnable {
                            override fun run() {
                                startListening()
                            }
                        },  listen_duration * 1000L)
                    }
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Once released, mp is null, so mp?. calls do nothing until onRestart makes a new player.
     */
    override fun onStop() {
        super.onStop()

        handler.removeCallbacksAndMessages(null)
        mp?.let {
            it.stop()
            it.release()
            mp = null
        }

    }

    // Back from the stop, a new player plays the current word again.
    override fun onRestart() {
        super.onRestart()
        mp = MediaPlayer()
        mp?.setAudioAttributes(
                AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                        .build()
        )
        startListening()
    }
}
