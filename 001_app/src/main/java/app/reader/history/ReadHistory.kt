package app.reader.history

class ReadHistory(historyList: List<ReadRecord>) {

    /**
     * The getter turns a null field into an empty list, so callers never get null.
     */
    var records: List<ReadRecord> = ArrayList()
        get() {
            if (field == null) {
                field = ArrayList()
            }
            return field
        }

    init {
        records = historyList
    }
}
