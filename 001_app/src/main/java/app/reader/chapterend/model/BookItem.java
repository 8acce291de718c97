/*
 * Gson model of one book entry; each field is bound to the JSON key of the same name, with bookId
 * and state parsed as ints and the rest, firstChapterId included, as strings.
 */
package app.reader.chapterend.model;

import com.google.gson.annotations.SerializedName;

public class BookItem {

    @SerializedName("bookId")
    public int bookId;

    @SerializedName("bookName")
    public String bookName;

    @SerializedName("bookPic")
    public String bookPic;

    @SerializedName("firstChapterId")
    public String firstChapterId;

    @SerializedName("authorName")
    public String authorName;

    @SerializedName("introOrRec")
    public String introOrRec;

    @SerializedName("state")
    public int state;

    @SerializedName("iconUrl")
    public String iconUrl;

    @SerializedName("jumpUrl")
    public String jumpUrl;

    @SerializedName("classifyOrTag")
    public String classifyOrTag;
}
