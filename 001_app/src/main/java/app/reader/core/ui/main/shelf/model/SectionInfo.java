package app.reader.core.ui.main.shelf.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import bookstore.rank.model.BookItem;

/**
 * A recommended section under the shelf: its header, its jump link and its books.
 */
public class SectionInfo {
    @SerializedName("headerUrl")
    public String headerUrl;
    @SerializedName("title")
    public String title;
    @SerializedName("sectionId")
    public int sectionId;
    @SerializedName("jumpTitle")
    public String jumpTitle;
    @SerializedName("jumpUrl")
    public String jumpUrl;
    @SerializedName("books")
    public List<BookItem> books = new ArrayList<>();
    @SerializedName("bookIds")
    public List<Integer> bookIds = new ArrayList<>();
}
