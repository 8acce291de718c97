/*
 * Gson model for a notice list response: the notice entries plus a separate ids string. Each entry
 * carries its type, title, content, creation time, image and jump target. The getters only return
 * the fields and do no conversion.
 */
package app.welfare.notice;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class NoticeListBean {

    @SerializedName("list")
    public ArrayList<NoticeItem> items;

    @SerializedName("ids")
    public String ids;

    public ArrayList<NoticeItem> getItems() {
        return items;
    }

    /**
     * Field names match the JSON keys exactly. createTime stays a string as received, so any date
     * formatting or parsing belongs to the caller.
     */
    public static class NoticeItem {
        @SerializedName("id")
        public int id;

        @SerializedName("type")
        public int type;

        @SerializedName("title")
        public String title;

        @SerializedName("typeDesc")
        public String typeDesc;

        @SerializedName("content")
        public String content;

        @SerializedName("createTime")
        public String createTime;

        @SerializedName("imageUrl")
        public String imageUrl;

        @SerializedName("jumpUrl")
        public String jumpUrl;

        public String getContent() {
            return content;
        }

        public int getId() {
            return id;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public String getTypeDesc() {
            return typeDesc;
        }
    }
}
