/*
 * Mutable record for one book; each field starts at zero or an empty string.
 */
package model

class Book {
    var book_id: Int = 0
    var book_name: String = ""
    var book_order: Int = 0
    var book_type: Int = 0
    var book_grade: Int = 0
}
