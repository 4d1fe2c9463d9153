/*
 * Binds each Word to a recycled words_item row showing its 1-based number, vocabulary,
 * pronunciation and translation, reusing a WordsViewHolder kept in the view's tag.
 */
package com.welvobex.listenlist

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.appcompat.widget.LinearLayoutCompat
import model.Word

class WordsAdapter(var list: List<Word>, var ctx: Context): BaseAdapter(){
    override fun getCount(): Int {
        return list.size
    }

    override fun getItem(position: Int): Any {
        return list[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var viewItem: View
        var holder: WordsViewHolder

        if(convertView == null){
            viewItem = View.inflate(ctx, R.layout.words_item, null)
            holder = WordsViewHolder(viewItem)
            viewItem.tag = holder
        }else{
            viewItem = convertView
            holder = viewItem.tag as WordsViewHolder
        }

        val pronunciation = list [position].pronunciation
        holder.wNumV.text = (position + 1).toString()
        holder.wordsTitleV.text = list [position].vocabulary
        // The database marks absent values with the literal string "NULL", which is shown as empty
        // text.
        holder.wordsPV.text = if(pronunciation != "NULL") pronunciation else null
        val layoutParams = holder.wordsPV.layoutParams as LinearLayoutCompat.LayoutParams
        // Collapses the pronunciation view to zero height when it is "NULL" or empty and restores
        // WRAP_CONTENT otherwise; this is set on every bind because recycled rows keep the
        // previous height. The cast requires the view's parent to be a LinearLayoutCompat.
        layoutParams.height = if(pronunciation == "NULL" || pronunciation.isEmpty()) 0 else LinearLayoutCompat.LayoutParams.WRAP_CONTENT
        holder.wordsPV.layoutParams = layoutParams
        holder.wordsTV.text = if(list [position].translation != "NULL") list [position].translation else null

        return viewItem
    }
}
