/*
 * Binds each Unit to a recycled unit_item row showing its title and word count, and makes the
 * row's word button open WordsActivity for that unit and book. A UnitViewHolder is created once
 * per inflated view and kept in its tag, so recycled views skip the findViewById lookups.
 */
package com.welvobex.listenlist

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import model.Unit

class UnitAdapter(var list: List<Unit>, var book_id: Int, var ctx: Context): BaseAdapter() {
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
        var viewItem: View?
        var holder: UnitViewHolder?

        if(convertView == null){
            viewItem = View.inflate(ctx, R.layout.unit_item, null)
            holder = UnitViewHolder(viewItem)
            viewItem.tag = holder
        }else{
            viewItem = convertView
            holder = viewItem.tag as UnitViewHolder
        }

        holder.tv.text = list[position].unit_title
        holder.cv.text =  "共" + list[position].word_count.toString() + "个单词"
        // The listener is set again on every bind so a recycled row launches the unit now at
        // position, not the one it first showed.
        holder.wV.setOnClickListener{
            val intentToWords = Intent(viewItem!!.context,WordsActivity::class.java)
            intentToWords.putExtra("unit",list[position].unit_title)
            intentToWords.putExtra("book_id", book_id)
            viewItem!!.context.startActivity(intentToWords)
        }

        return viewItem
    }
}
