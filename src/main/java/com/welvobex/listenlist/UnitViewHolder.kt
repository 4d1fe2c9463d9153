/*
 * Caches the title, word-count and word-button views of one unit_item row so UnitAdapter looks
 * them up once.
 */
package com.welvobex.listenlist

import android.view.View
import android.widget.ImageView
import android.widget.TextView

class UnitViewHolder(var viewItem: View) {
    var tv:TextView = viewItem.findViewById(R.id.tv)
    var wV:ImageView = viewItem.findViewById(R.id.wBtn)
    var cv:TextView = viewItem.findViewById(R.id.cv)
}
