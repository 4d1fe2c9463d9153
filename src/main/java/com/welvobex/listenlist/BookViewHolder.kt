/*
 * Finds a book row's image view and two text views once, so BookAdapter can reuse them on recycled
 * rows.
 */
package com.welvobex.listenlist

import android.view.View
import android.widget.ImageView
import android.widget.TextView

class BookViewHolder(var viewItem: View) {
    var imgv: ImageView = viewItem.findViewById(R.id.imageV)
    var bnTv: TextView = viewItem.findViewById(R.id.bnTv)
    var typeTv: TextView = viewItem.findViewById(R.id.typeTv)
}
