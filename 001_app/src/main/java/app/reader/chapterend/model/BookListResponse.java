/*
 * Gson model mapping the response's "data" array onto a BookItem list.
 */
package app.reader.chapterend.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BookListResponse {

    @SerializedName("data")
    public List<BookItem> books;
}
