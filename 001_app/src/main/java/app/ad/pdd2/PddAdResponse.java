/*
 * Holds one parsed bid response as plain public fields, with JSON keys mapped by Gson's
 * @SerializedName. The data nests as response, then a list of seat entries, each with a list of
 * bids, and each bid carries one creative in Material. The getters and setters only read and write
 * those fields, and their camel-case names sometimes differ from the key: nurl is exposed as the
 * win notice URL, iurl and curl as the impression and click URL lists. getNoBidMessage turns a
 * no-bid reason code into display text. PddNativeAdData reads these fields to choose the first bid
 * and to report a code and message.
 */
package app.ad.pdd2;

import android.text.TextUtils;

import app.bid.model.ResponseData;

import com.google.gson.annotations.SerializedName;
import com.evveza.ad.base.response.app.YYAdAppInfo;

import java.util.List;

/**
 * 拼多多响应结果
 */
public class PddAdResponse extends ResponseData {

    /** 未参竞类型 */
    @SerializedName("nbt")
    public int no_bid_type;
    /** 未参竞原因 */
    @SerializedName("nbr")
    public int no_bid_reason;
    /** 竞价结果id */
    @SerializedName("bid_id")
    public String bid_id;
    @SerializedName("adx_id")
    public String adx_id;
    /**
     * Has no default, so it stays null unless the JSON or setSeatBids supplies it. PddNativeAdData
     * only looks at index 0, so bids in later seats are never offered.
     */
    @SerializedName("seatbid")
    public List<SeatBid> seatbid;
    /** 标识请求ID */
    @SerializedName("request_id")
    public String request_id;

    /**
     * Boxes the primitive field, so this never returns null, and a response without nbt yields 0.
     */
    public Integer getNoBidType() {
        return no_bid_type;
    }

    /**
     * Unboxes its argument, so passing null throws NullPointerException.
     */
    public void setNoBidType(Integer no_bid_type) {
        this.no_bid_type = no_bid_type;
    }

    /**
     * Boxes in the same way as getNoBidType. With no nbr key the reason is 0, which
     * getNoBidMessage and PddNativeAdData.hasMore both read as a normal bid.
     */
    public Integer getNoBidReason() {
        return no_bid_reason;
    }

    public void setNoBidReason(Integer no_bid_reason) {
        this.no_bid_reason = no_bid_reason;
    }

    public String getBidId() {
        return bid_id;
    }

    public void setBidId(String bid_id) {
        this.bid_id = bid_id;
    }

    public String getAdxId() {
        return adx_id;
    }

    public void setAdxId(String adx_id) {
        this.adx_id = adx_id;
    }

    public List<SeatBid> getSeatBids() {
        return seatbid;
    }

    public void setSeatBids(List<SeatBid> seatbid) {
        this.seatbid = seatbid;
    }

    public String getRequestId() {
        return request_id;
    }

    public void setRequestId(String request_id) {
        this.request_id = request_id;
    }

    /**
     * Returns true for a null info and for one whose five text fields (app name, author, version,
     * privacy agreement, permissions URL) are all empty. One non-empty field is enough for false:
     * appName "" with authorName "X" gives false.
     */
    private boolean isAppInfoEmpty(YYAdAppInfo appInfo) {
        if (appInfo == null) {
            return true;
        }
        // TextUtils.isEmpty treats null and "" alike, so a field that is present but blank still
        // counts as empty.
        if (!TextUtils.isEmpty(appInfo.appName) || !TextUtils.isEmpty(appInfo.authorName)
                || !TextUtils.isEmpty(appInfo.versionName)
                || !TextUtils.isEmpty(appInfo.privacyAgreement) || !TextUtils.isEmpty(appInfo.permissionsUrl)) {
            return false;
        }
        return true;
    }

    /**
     * 根据未参竞原因 nbr 获取对应描述
     */
    public String getNoBidMessage(Integer no_bid_reason) {
        // Uses the argument, which shadows the field of the same name, so callers must pass the
        // reason explicitly; PddNativeAdData passes getNoBidReason(). The argument is unboxed for
        // each comparison, so null throws NullPointerException.
        if (no_bid_reason == 0) {
            return "正常参竞";
        } else if (no_bid_reason == 12) {
            return "Request 转换错误";
        } else if (no_bid_reason == 14) {
            return "DSP 放弃参竞";
        } else if (no_bid_reason == 16) {
            return "Request 参数错误（缺少必要参数）";
        }
        // Every code other than 0, 12, 14 and 16 lands here. For example, 13 or a negative value
        // is reported as a refusal to bid because of abnormal traffic.
        return "为异常流量放弃参竞";
    }

    /**
     * One entry of the seatbid array: a seat label plus the list of bids placed under it.
     */
    public static class SeatBid {
        /** 广告主 */
        @SerializedName("seat")
        public String seat;
        /** 出价列表 */
        @SerializedName("bid")
        public List<Bid> bids;

        public List<Bid> getBids() {
            return bids;
        }

        public void setBids(List<Bid> bids) {
            this.bids = bids;
        }

        public String getSeat() {
            return seat;
        }

        public void setSeat(String seat) {
            this.seat = seat;
        }

        /**
         * One bid: tracking URL lists, landing and deep-link targets, price and ids, plus the
         * creative in adm. PddNativeAdapter wraps a single Bid and answers its getters from these
         * fields.
         */
        public static class Bid {
            /** 应用名称 */
            @SerializedName("app_name")
            public String app_name;
            /** 页面链接 */
            @SerializedName("deeplink_url")
            public String deeplink_url;
            /** 竞价成功通知链接 */
            @SerializedName("nurl")
            public String nurl;
            /** 展示曝光监测链接 */
            @SerializedName("iurl")
            public List<String> iurl;
            /** 点击监测链接 */
            @SerializedName("curl")
            public List<String> curl;
            /**
             * Impression id string from the impid key, returned as is by getImpId.
             */
            @SerializedName("impid")
            public String impid;

            /** 应用包名 */
            @SerializedName("app_bundle")
            public String app_bundle;
            /**
             * The bid's own id from the bid key, reached through getBidId. It is separate from the
             * response-level bid_id, which PddAdResponse.getBidId returns.
             */
            @SerializedName("bid")
            public String bid;
            /** 价格 */
            @SerializedName("price")
            public Integer price;
            /**
             * Tag id from the tagid key, returned unchanged by getTagId.
             */
            @SerializedName("tagid")
            public String tagid;
            /** 广告模版id */
            @SerializedName("template_id")
            public String template_id;
            /** 广告id */
            @SerializedName("pdd_adid")
            public String pdd_adid;
            /** 广告内容 */
            @SerializedName("adm")
            public Material adm;
            /** 广告类型 */
            @SerializedName("content_type")
            public Integer content_type;

            /** 广告扩展信息 */
            @SerializedName("ext")
            public String ext;
            /** 点击链接 */
            @SerializedName("click_url")
            public String click_url;

            public String getAppName() {
                return app_name;
            }

            public void setAppName(String app_name) {
                this.app_name = app_name;
            }

            public String getDeeplinkUrl() {
                return deeplink_url;
            }

            public void setDeeplinkUrl(String deeplink_url) {
                this.deeplink_url = deeplink_url;
            }

            /**
             * Returns the nurl value. PddNativeAdapter.setPrice replaces %%PRICE%% in this URL
             * with the encrypted price and reports it.
             */
            public String getWinNoticeUrl() {
                return nurl;
            }

            public void setWinNoticeUrl(String nurl) {
                this.nurl = nurl;
            }

            /**
             * Returns the iurl list. PddNativeAdapter.bindView reports each non-empty entry after
             * substituting the encrypted price.
             */
            public List<String> getImpressionUrls() {
                return iurl;
            }

            public void setImpressionUrls(List<String> iurl) {
                this.iurl = iurl;
            }

            public void setClickUrls(List<String> curl) {
                this.curl = curl;
            }

            /**
             * Returns the curl list. PddNativeAdapter.performBehavior reports every non-empty
             * entry on each behavior call.
             */
            public List<String> getClickUrls() {
                return curl;
            }

            public String getImpId() {
                return impid;
            }

            public void setImpId(String impid) {
                this.impid = impid;
            }

            public Material getMaterial() {
                return adm;
            }

            public void setMaterial(Material adm) {
                this.adm = adm;
            }

            public String getBidId() {
                return bid;
            }

            public void setBidId(String id) {
                this.bid = id;
            }

            /**
             * Boxed, so this is null when the price key is missing or set to null.
             */
            public Integer getPrice() {
                return price;
            }

            public void setPrice(Integer price) {
                this.price = price;
            }

            public String getTagId() {
                return tagid;
            }

            public void setTagId(String tagid) {
                this.tagid = tagid;
            }

            public String getTemplateId() {
                return template_id;
            }

            public void setTemplateId(String template_id) {
                this.template_id = template_id;
            }

            public String getPddAdId() {
                return pdd_adid;
            }

            public void setPddAdId(String pdd_adid) {
                this.pdd_adid = pdd_adid;
            }

            /**
             * PddNativeAdapter.getBehavior maps content type 2 to behavior 13, and any other
             * value, including null, to 10.
             */
            public Integer getContentType() {
                return content_type;
            }

            public void setContentType(Integer content_type) {
                this.content_type = content_type;
            }

            public String getAppBundle() {
                return app_bundle;
            }

            public void setAppBundle(String app_bundle) {
                this.app_bundle = app_bundle;
            }

            /**
             * Raw ext string. PddNativeAdapter.getAppInfo looks up the keys developer,
             * app_version, permission_link and privacy_policy_link in it with
             * YYUtils.getJsonValue.
             */
            public String getExt() {
                return ext;
            }

            public void setExt(String ext) {
                this.ext = ext;
            }

            public String getClickUrl() {
                return click_url;
            }

            public void setClickUrl(String click_url) {
                this.click_url = click_url;
            }

            /**
             * Creative content from adm. Fields without an initializer (title, sizes, image list)
             * start as null. The text and video fields start as "", so their getters give ""
             * unless some other value is set.
             */
            public static class Material {
                /** 标题 */
                @SerializedName("title")
                public String title;
                /** 创意宽 */
                @SerializedName("width")
                public Integer width;
                /** 创意高 */
                @SerializedName("height")
                public Integer height;
                /** 创意图片地址 */
                @SerializedName("image_url")
                public List<String> image_url;
                /** 描述 */
                @SerializedName("desc")
                public String desc = "";
                /** 按钮文字 */
                @SerializedName("button")
                public String button = "";
                /** icon */
                @SerializedName("icon_url")
                public String iconUrl = "";

                /**
                 * Empty by default. PddNativeAdapter.getMaterialType reports video (2) when this
                 * is non-empty and image (1) otherwise.
                 */
                @SerializedName("video_url")
                public String videoUrl = "";

                /**
                 * Returned unchanged by PddNativeAdapter.getBeforeUrl, and "" when never set.
                 */
                @SerializedName("video_background_url")
                public String videoBackgroundUrl = "";

                public String getButton() {
                    return button;
                }

                public void setButton(String button) {
                    this.button = button;
                }

                public Integer getHeight() {
                    return height;
                }

                public void setHeight(Integer height) {
                    this.height = height;
                }

                public String getDesc() {
                    return desc;
                }

                public void setDesc(String desc) {
                    this.desc = desc;
                }

                public String getIconUrl() {
                    return iconUrl;
                }

                public void setIconUrl(String iconUrl) {
                    this.iconUrl = iconUrl;
                }

                public List<String> getImageUrls() {
                    return image_url;
                }

                public void setImageUrls(List<String> image_url) {
                    this.image_url = image_url;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getVideoBackgroundUrl() {
                    return videoBackgroundUrl;
                }

                public void setVideoBackgroundUrl(String videoBackgroundUrl) {
                    this.videoBackgroundUrl = videoBackgroundUrl;
                }

                public String getVideoUrl() {
                    return videoUrl;
                }

                public void setVideoUrl(String videoUrl) {
                    this.videoUrl = videoUrl;
                }

                /**
                 * Boxed. PddNativeAdapter.getVideoWidth and getVideoHeight turn a null width or
                 * height into 0.
                 */
                public Integer getWidth() {
                    return width;
                }

                public void setWidth(Integer width) {
                    this.width = width;
                }
            }
        }
    }

}
