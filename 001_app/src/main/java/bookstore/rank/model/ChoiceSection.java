/*
 * Gson model of a selectable section. It holds name images, choice and feed page numbers, and a
 * list of SectionHeader entries.
 */
package bookstore.rank.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChoiceSection {
    @SerializedName("id")
    public int sectionId;
    @SerializedName("name")
    public String name;
    @SerializedName("focusNameImgUrl")
    public String focusNameImgUrl;
    @SerializedName("nameImgUrl")
    public String nameImgUrl;
    @SerializedName("choice")
    public int choice;
    @SerializedName("feedPage")
    public int feedPage;
    @SerializedName("list")
    public List<SectionHeader> books;

    /**
     * Not bound to any JSON key; it starts false on each new instance and is changed only by
     * client code.
     */
    public boolean expanded = false;
}
