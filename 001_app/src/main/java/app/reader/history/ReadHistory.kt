/*
 * Wraps a list of ReadRecord entries. It holds the list that was passed in, not a copy, so changes
 * made through either reference are shared.
 */
package app.reader.history

class ReadHistory(historyList: MutableList<ReadRecord>) {

    var list: MutableList<ReadRecord> = ArrayList()
        get() {
            if (field == null) {
                field = ArrayList()
            }
            return field
        }

    init {
        list = historyList
    }
}
