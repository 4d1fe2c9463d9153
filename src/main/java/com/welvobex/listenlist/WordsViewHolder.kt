/*
 * Caches the number, word, pronunciation and translation views of one words_item row so
 * WordsAdapter looks them up once per inflated view.
 */
package com.welvobex.listenlist

import android.view.View
import android.widget.TextView

class WordsViewHolder(var viewItem: View) {
    var wNumV:TextView = viewItem.findViewById(R.id.wNumV)
    var wordsTitleV:TextView = viewItem.findViewById(R.id.wordsTitleV)
    var wordsPV:TextView = viewItem.findViewById(R.id.wordsPV)
    var wordsTV:TextView = viewItem.findViewById(R.id.wordsTV)
}
