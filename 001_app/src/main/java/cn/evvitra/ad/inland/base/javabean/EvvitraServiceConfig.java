package cn.evvitra.ad.inland.base.javabean;

import java.util.List;

/**
 * The mediation config the SDK's server sends: per placement, the ad sources to request, with
 * their network ids, prices and whether they bid.
 */
public class EvvitraServiceConfig {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private AdBean ad;
        private int deeplinkTimes;
        private String reportUrl;

        public AdBean getAd() {
            return ad;
        }

        public int getDeeplinkTimes() {
            return deeplinkTimes;
        }

        public String getReportUrl() {
            return reportUrl;
        }

        public static class AdBean {
            private List<PlacementBean> placements;

            public List<PlacementBean> getPlacements() {
                return placements;
            }

            public PlacementBean getPlacement(String slotId) {
                if (placements == null || slotId == null) {
                    return null;
                }
                for (PlacementBean placement : placements) {
                    if (placement != null && slotId.equals(placement.getSlotId())) {
                        return placement;
                    }
                }
                return null;
            }

            public static class PlacementBean {
                private String slotId;
                private int adType;
                /**
                 * load timeout in milliseconds; 0 takes the slot config's tolerate time
                 */
                private long timeout;
                private List<SourcesBean> sources;

                public String getSlotId() {
                    return slotId;
                }

                public int getAdType() {
                    return adType;
                }

                public long getTimeout() {
                    return timeout;
                }

                public void setTimeout(long timeout) {
                    this.timeout = timeout;
                }

                public List<SourcesBean> getSources() {
                    return sources;
                }

                public static class SourcesBean {
                    private String platformName;
                    private String adapterClass;
                    private String appId;
                    private String appKey;
                    private String placementId;
                    private boolean bidding;
                    private double price;
                    private double priceRatio = 1;

                    public String getPlatformName() {
                        return platformName;
                    }

                    public String getAdapterClass() {
                        return adapterClass;
                    }

                    public String getAppId() {
                        return appId;
                    }

                    public String getAppKey() {
                        return appKey;
                    }

                    public String getPlacementId() {
                        return placementId;
                    }

                    public boolean isBidding() {
                        return bidding;
                    }

                    public double getPrice() {
                        return price;
                    }

                    public double getPriceRatio() {
                        return priceRatio;
                    }
                }
            }
        }
    }
}
