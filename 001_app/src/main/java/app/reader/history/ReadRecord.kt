/*
 * Holds one immutable history entry: a keyword, an integer type and a book id.
 */
package app.reader.history

class ReadRecord(val keyword: String, val type:Int, val bookId: Int)
