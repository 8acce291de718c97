package cn.evvitra.ad.inland.ad.javabean;

import java.util.List;

/**
 * The in-house ad server's answer: seats of bids, each bid one ad with its price and material.
 */
public class EvvitraCustomAdData {
    private String id;
    private List<SeatbidBean> seatbid;

    public String getId() {
        return id;
    }

    public List<SeatbidBean> getSeatbid() {
        return seatbid;
    }

    public static class SeatbidBean {
        private List<BidBean> bid;

        public List<BidBean> getBid() {
            return bid;
        }

        public static class BidBean {
            private String id;
            private double price;
            private String dspid;
            private String crid;
            /**
             * "video" for a video ad, else an image ad
             */
            private String ad_type;
            private String title;
            private String des;
            private String brand_name;
            private String brand_logo;
            private List<String> images;
            private String landing;
            private String deeplink;
            private String pkgname;
            private List<String> imp_trackers;
            private List<String> clk_trackers;
            private List<String> dp_trackers;
            private AppInfoBean app_info;
            private VideoBean video;

            public String getId() {
                return id;
            }

            public double getPrice() {
                return price;
            }

            public String getDspid() {
                return dspid;
            }

            public String getCrid() {
                return crid;
            }

            public boolean isVideo() {
                return "video".equals(ad_type);
            }

            public String getTitle() {
                return title;
            }

            public String getDes() {
                return des;
            }

            public String getBrand_name() {
                return brand_name;
            }

            public String getBrand_logo() {
                return brand_logo;
            }

            public List<String> getImages() {
                return images;
            }

            public String getLanding() {
                return landing;
            }

            public String getDeeplink() {
                return deeplink;
            }

            public String getPkgname() {
                return pkgname;
            }

            public List<String> getImp_trackers() {
                return imp_trackers;
            }

            public List<String> getClk_trackers() {
                return clk_trackers;
            }

            public List<String> getDp_trackers() {
                return dp_trackers;
            }

            public AppInfoBean getApp_info() {
                return app_info;
            }

            public VideoBean getVideo() {
                return video;
            }

            public static class AppInfoBean {
                private String app_name;
                private String app_desc;
                private ImageBean app_logo;

                public String getApp_name() {
                    return app_name;
                }

                public String getApp_desc() {
                    return app_desc;
                }

                public ImageBean getApp_logo() {
                    return app_logo;
                }

                public static class ImageBean {
                    private String url;

                    public String getUrl() {
                        return url;
                    }
                }
            }

            public static class VideoBean {
                private String url;
                private List<String> vm_p_start;
                private List<String> vm_p_tracking;
                private List<String> vm_p_succ;

                public String getUrl() {
                    return url;
                }

                public List<String> getVm_p_start() {
                    return vm_p_start;
                }

                public List<String> getVm_p_tracking() {
                    return vm_p_tracking;
                }

                public List<String> getVm_p_succ() {
                    return vm_p_succ;
                }
            }
        }
    }
}
