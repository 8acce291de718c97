/*
 * Gson model of the classify reply. The list key fills the classify entries and banList fills the
 * banners, and each banner is mapped field by field from its JSON keys. The presenter reads
 * getClassifyList to show or filter entries, and the banner adapter reads each banner's image URL.
 * Keys absent from the reply leave object fields null and int fields 0.
 */
package app.reader.classify.response;

import com.google.gson.annotations.SerializedName;
import com.evveza.adreader.ui.main.bookclassify.bean.BookClassifyBean;

import java.util.List;

public class BookClassifyResponse {
    /**
     * The Java field name differs from the JSON key, so the field can be renamed while the
     * annotation string must keep matching the reply.
     */
    @SerializedName(value = "list")
    private List<BookClassifyBean> classifyList;
    @SerializedName(value = "banList")
    private List<BookClassifyBanner> banList;

    /**
     * Returns the stored list itself, not a copy, or null when banList was absent.
     */
    public List<BookClassifyBanner> getBanList() {
        return banList;
    }

    public void setBanList(List<BookClassifyBanner> banList) {
        this.banList = banList;
    }

    public List<BookClassifyBean> getClassifyList() {
        return classifyList;
    }

    public void setClassifyList(List<BookClassifyBean> classifyList) {
        this.classifyList = classifyList;
    }

    public static class BookClassifyBanner{
        /**
         * Stored as bannerId but exposed through getId and setId, which matches the JSON key id
         * rather than the field name.
         */
        @SerializedName(value = "id")
        private int bannerId;
        @SerializedName(value = "style")
        private int style;
        @SerializedName(value = "adsPosId")
        private int adsPosId;

        @SerializedName(value = "name")
        private String name;
        @SerializedName(value = "displayName")
        private String displayName;
        @SerializedName(value = "description" )
        private String description;
        @SerializedName(value = "imageUrl" )
        private String imageUrl;
        @SerializedName(value = "jumpUrl" )
        private String jumpUrl;
        /**
         * Kept as received; neither this class nor the adapter reorders banners by this value.
         */
        @SerializedName(value = "orderNo" )
        private int orderNo;
        /**
         * Start and end times stay raw strings, and this class does no parsing or time-window
         * check.
         */
        @SerializedName(value = "startTime" )
        private String startTime;
        @SerializedName(value = "endTime" )
        private String endTime;

        public int getAdsPosId() {
            return adsPosId;
        }

        public String getDisplayName() {
            return displayName;
        }

        public String getDescription() {
            return description;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getId() {
            return bannerId;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getName() {
            return name;
        }

        public int getOrderNo() {
            return orderNo;
        }

        public String getStartTime() {
            return startTime;
        }

        public int getStyle() {
            return style;
        }

        public void setAdsPosId(int adsPosId) {
            this.adsPosId = adsPosId;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setId(int id) {
            this.bannerId = id;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOrderNo(int orderNo) {
            this.orderNo = orderNo;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setStyle(int style) {
            this.style = style;
        }
    }
}
