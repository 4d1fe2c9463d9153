/*
 * Shows each Book of a list as a row, inflating book_item only when no recycled view is given and
 * keeping its child views in a BookViewHolder stored in the view's tag. The image comes from the
 * drawable named book_ plus the book id, so book id 12 shows book_12.
 */
package com.welvobex.listenlist

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import model.Book

class BookAdapter(var list: ArrayList<Book>, var ctx: Context): BaseAdapter() {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var view: View?
        val holder: BookViewHolder
        if(convertView != null) {
            view = convertView
            holder = convertView.tag as BookViewHolder
        } else {
            view = View.inflate(ctx, R.layout.book_item, null)
            holder = BookViewHolder(view)
            view.tag = holder
        }

        val book = getItem(position) as Book
        holder.bnTv.setText(book.book_name)
        holder.imgv.setImageResource(parent!!.resources.getIdentifier("book_" + book.book_id, "drawable", parent.getContext().getPackageName()))

        return view
    }

    override fun getItem(position: Int): Any {
        return list[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return list.size
    }

}
