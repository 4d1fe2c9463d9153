/*
 * Mutable record holding a title and a count, starting empty and zero.
 */
package model

class Unit {
    var unit_title: String = ""
    var word_count: Int = 0
}
