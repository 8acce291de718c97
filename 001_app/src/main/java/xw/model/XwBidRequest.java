/*
 * Gson model for one ad request. Seven fields are set through the constructor, while
 * support_deeplink keeps its default.
 */
package xw.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 广告请求数据模型
 */
public class XwBidRequest {

    /**
     * The constructor does not assign this field, so every instance serializes true unless the
     * field is set afterwards.
     */
    @SerializedName("support_deeplink")
    public boolean supportDeeplink = true;

    // 请求 ID
    @SerializedName("id")
    public String id;

    // 广告位 ID
    @SerializedName("tagid")
    public String tagId;

    // 出价底价
    @SerializedName("bidfloor")
    public int bidFloor;

    // 模板列表
    @SerializedName("templates")
    public List<XwTemplate> templates;

    // 内容类型列表
    @SerializedName("content_type")
    public List<Integer> contentTypes;

    // 广告位高度
    @SerializedName("h")
    public int height;

    // 广告位宽度
    @SerializedName("w")
    public int width;

    /**
     * The constructor takes height before width. The lists are stored as given, so later changes
     * to them by the caller show up in the serialized request.
     */
    public XwBidRequest(String id, String tagid, int bidfloor, List<XwTemplate> templates, List<Integer> content_type, int h, int w) {
        this.id = id;
        this.tagId = tagid;
        this.bidFloor = bidfloor;
        this.templates = templates;
        this.contentTypes = content_type;
        this.height = h;
        this.width = w;
    }
}
