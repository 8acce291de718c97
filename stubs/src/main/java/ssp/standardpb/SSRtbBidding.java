// Stand-in for the standard SSP RTB protocol messages: requests are written and responses read in protobuf wire format.
package ssp.standardpb;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import stubs.common.WireReader;
import stubs.common.WireWriter;

public final class SSRtbBidding {
    private SSRtbBidding() {
    }

    public static final class BidRequest {
        private String id;
        private String apiVersion;
        private int test;
        private final List<Imp> imp = new ArrayList<>();
        private App app;
        private Device device;

        public static Builder newBuilder() {
            return new Builder();
        }

        public byte[] toByteArray() {
            WireWriter w = new WireWriter(true);
            w.string(1, id);
            w.string(2, apiVersion);
            w.number(3, test);
            for (Imp v : imp) {
                w.bytes(4, v.toByteArray());
            }
            if (app != null) {
                w.bytes(5, app.toByteArray());
            }
            if (device != null) {
                w.bytes(6, device.toByteArray());
            }
            return w.toByteArray();
        }

        public static final class Builder {
            private final BidRequest m = new BidRequest();

            public Builder setId(String value) {
                m.id = value;
                return this;
            }

            public Builder setApiVersion(String value) {
                m.apiVersion = value;
                return this;
            }

            public Builder setTest(int value) {
                m.test = value;
                return this;
            }

            public Builder addImp(Imp value) {
                m.imp.add(value);
                return this;
            }

            public Builder setApp(App value) {
                m.app = value;
                return this;
            }

            public Builder setDevice(Device value) {
                m.device = value;
                return this;
            }

            public BidRequest build() {
                return m;
            }
        }

        public static final class Imp {
            private String id;
            private String tagId;
            private int adCount;
            private int bidType;
            private int bidFloor;
            private final List<Asset> asset = new ArrayList<>();

            public static Builder newBuilder() {
                return new Builder();
            }

            public byte[] toByteArray() {
                WireWriter w = new WireWriter(true);
                w.string(1, id);
                w.string(2, tagId);
                w.number(3, adCount);
                w.number(4, bidType);
                w.number(5, bidFloor);
                for (Asset v : asset) {
                    w.bytes(6, v.toByteArray());
                }
                return w.toByteArray();
            }

            public static final class Builder {
                private final Imp m = new Imp();

                public Builder setId(String value) {
                    m.id = value;
                    return this;
                }

                public Builder setTagId(String value) {
                    m.tagId = value;
                    return this;
                }

                public Builder setAdCount(int value) {
                    m.adCount = value;
                    return this;
                }

                public Builder setBidType(int value) {
                    m.bidType = value;
                    return this;
                }

                public Builder setBidFloor(int value) {
                    m.bidFloor = value;
                    return this;
                }

                public Builder addAsset(Asset value) {
                    m.asset.add(value);
                    return this;
                }

                public Imp build() {
                    return m;
                }
            }

            public static final class Asset {
                private String id;
                private int width;
                private int height;

                public static Builder newBuilder() {
                    return new Builder();
                }

                public byte[] toByteArray() {
                    WireWriter w = new WireWriter(true);
                    w.string(1, id);
                    w.number(2, width);
                    w.number(3, height);
                    return w.toByteArray();
                }

                public static final class Builder {
                    private final Asset m = new Asset();

                    public Builder setId(String value) {
                        m.id = value;
                        return this;
                    }

                    public Builder setWidth(int value) {
                        m.width = value;
                        return this;
                    }

                    public Builder setHeight(int value) {
                        m.height = value;
                        return this;
                    }

                    public Asset build() {
                        return m;
                    }
                }
            }
        }

        public static final class App {
            private String appName;
            private String packageName;
            private String appVersion;
            private final List<String> matchedPackages = new ArrayList<>();

            public static Builder newBuilder() {
                return new Builder();
            }

            public byte[] toByteArray() {
                WireWriter w = new WireWriter(true);
                w.string(1, appName);
                w.string(2, packageName);
                w.string(3, appVersion);
                for (String v : matchedPackages) {
                    w.string(4, v);
                }
                return w.toByteArray();
            }

            public static final class Builder {
                private final App m = new App();

                public Builder setAppName(String value) {
                    m.appName = value;
                    return this;
                }

                public Builder setPackageName(String value) {
                    m.packageName = value;
                    return this;
                }

                public Builder setAppVersion(String value) {
                    m.appVersion = value;
                    return this;
                }

                public Builder addAllMatchedPackages(List<String> values) {
                    m.matchedPackages.addAll(values);
                    return this;
                }

                public App build() {
                    return m;
                }
            }
        }

        public static final class Device {
            private String ua;
            private String ip;
            private int deviceType;
            private String make;
            private String model;
            private String imei;
            private String oaid;
            private String oaidMd5;
            private int osType;
            private String osVersion;
            private int carrier;
            private int connectionType;
            private String androidId;
            private String androidIdMd5;
            private int screenWidth;
            private int screenHeight;
            private float density;
            private int dpi;
            private int orientation;
            private Geo geo;
            private String bootId;
            private String updateMark;
            private String ipv6;
            private String brand;
            private String hmsCore;
            private String agVersion;

            public static Builder newBuilder() {
                return new Builder();
            }

            public byte[] toByteArray() {
                WireWriter w = new WireWriter(true);
                w.string(1, ua);
                w.string(2, ip);
                w.number(3, deviceType);
                w.string(4, make);
                w.string(5, model);
                w.string(6, imei);
                w.string(7, oaid);
                w.string(8, oaidMd5);
                w.number(9, osType);
                w.string(10, osVersion);
                w.number(11, carrier);
                w.number(12, connectionType);
                w.string(13, androidId);
                w.string(14, androidIdMd5);
                w.number(15, screenWidth);
                w.number(16, screenHeight);
                w.fixed32(17, Float.floatToIntBits(density));
                w.number(18, dpi);
                w.number(19, orientation);
                if (geo != null) {
                    w.bytes(20, geo.toByteArray());
                }
                w.string(21, bootId);
                w.string(22, updateMark);
                w.string(23, ipv6);
                w.string(24, brand);
                w.string(25, hmsCore);
                w.string(26, agVersion);
                return w.toByteArray();
            }

            public static final class Builder {
                private final Device m = new Device();

                public Builder setUa(String value) {
                    m.ua = value;
                    return this;
                }

                public Builder setIp(String value) {
                    m.ip = value;
                    return this;
                }

                public Builder setDeviceType(int value) {
                    m.deviceType = value;
                    return this;
                }

                public Builder setMake(String value) {
                    m.make = value;
                    return this;
                }

                public Builder setModel(String value) {
                    m.model = value;
                    return this;
                }

                public Builder setImei(String value) {
                    m.imei = value;
                    return this;
                }

                public Builder setOaid(String value) {
                    m.oaid = value;
                    return this;
                }

                public Builder setOaidMd5(String value) {
                    m.oaidMd5 = value;
                    return this;
                }

                public Builder setOsType(int value) {
                    m.osType = value;
                    return this;
                }

                public Builder setOsVersion(String value) {
                    m.osVersion = value;
                    return this;
                }

                public Builder setCarrier(int value) {
                    m.carrier = value;
                    return this;
                }

                public Builder setConnectionType(int value) {
                    m.connectionType = value;
                    return this;
                }

                public Builder setAndroidId(String value) {
                    m.androidId = value;
                    return this;
                }

                public Builder setAndroidIdMd5(String value) {
                    m.androidIdMd5 = value;
                    return this;
                }

                public Builder setScreenWidth(int value) {
                    m.screenWidth = value;
                    return this;
                }

                public Builder setScreenHeight(int value) {
                    m.screenHeight = value;
                    return this;
                }

                public Builder setDensity(float value) {
                    m.density = value;
                    return this;
                }

                public Builder setDpi(int value) {
                    m.dpi = value;
                    return this;
                }

                public Builder setOrientation(int value) {
                    m.orientation = value;
                    return this;
                }

                public Builder setGeo(Geo value) {
                    m.geo = value;
                    return this;
                }

                public Builder setBootId(String value) {
                    m.bootId = value;
                    return this;
                }

                public Builder setUpdateMark(String value) {
                    m.updateMark = value;
                    return this;
                }

                public Builder setIpv6(String value) {
                    m.ipv6 = value;
                    return this;
                }

                public Builder setBrand(String value) {
                    m.brand = value;
                    return this;
                }

                public Builder setHmsCore(String value) {
                    m.hmsCore = value;
                    return this;
                }

                public Builder setAgVersion(String value) {
                    m.agVersion = value;
                    return this;
                }

                public Device build() {
                    return m;
                }
            }

            public static final class Geo {
                private double latitude;
                private double longitude;

                public static Builder newBuilder() {
                    return new Builder();
                }

                public byte[] toByteArray() {
                    WireWriter w = new WireWriter(true);
                    w.fixed64(1, Double.doubleToLongBits(latitude));
                    w.fixed64(2, Double.doubleToLongBits(longitude));
                    return w.toByteArray();
                }

                public static final class Builder {
                    private final Geo m = new Geo();

                    public Builder setLatitude(double value) {
                        m.latitude = value;
                        return this;
                    }

                    public Builder setLongitude(double value) {
                        m.longitude = value;
                        return this;
                    }

                    public Geo build() {
                        return m;
                    }
                }
            }
        }
    }

    public static final class BidResponse {
        private String id = "";
        private final List<SeatBid> seatBid = new ArrayList<>();
        private int nbr;

        public static BidResponse parseFrom(byte[] data) throws IOException {
            BidResponse m = new BidResponse();
            WireReader in = new WireReader(data);
            while (in.next()) {
                switch (in.field) {
                    case 1:
                        m.id = in.string();
                        break;
                    case 2:
                        m.seatBid.add(SeatBid.parseFrom(in.bytes()));
                        break;
                    case 3:
                        m.nbr = (int) in.varint();
                        break;
                    default:
                        in.skip();
                        break;
                }
            }
            return m;
        }

        public String getId() {
            return id;
        }

        /** The no-bid reason, 0 when the exchange bid. */
        public int getNbr() {
            return nbr;
        }

        public List<SeatBid> getSeatBidList() {
            return seatBid;
        }

        public SeatBid getSeatBid(int index) {
            return seatBid.get(index);
        }

        public static final class SeatBid {
            private final List<Bid> bid = new ArrayList<>();

            public static SeatBid parseFrom(byte[] data) throws IOException {
                SeatBid m = new SeatBid();
                WireReader in = new WireReader(data);
                while (in.next()) {
                    switch (in.field) {
                        case 1:
                            m.bid.add(Bid.parseFrom(in.bytes()));
                            break;
                        default:
                            in.skip();
                            break;
                    }
                }
                return m;
            }

            public List<Bid> getBidList() {
                return bid;
            }

            public Bid getBid(int index) {
                return bid.get(index);
            }
        }

        public static final class Bid {
            private String id = "";
            private double price;
            private String nurl = "";
            private Adm adm = new Adm();
            private final List<String> impTrackers = new ArrayList<>();
            private final List<String> clkTrackers = new ArrayList<>();
            private final List<Tracking> tracking = new ArrayList<>();

            public static Bid parseFrom(byte[] data) throws IOException {
                Bid m = new Bid();
                WireReader in = new WireReader(data);
                while (in.next()) {
                    switch (in.field) {
                        case 1:
                            m.id = in.string();
                            break;
                        case 2:
                            m.price = Double.longBitsToDouble(in.fixed64());
                            break;
                        case 3:
                            m.nurl = in.string();
                            break;
                        case 4:
                            m.adm = Adm.parseFrom(in.bytes());
                            break;
                        case 5:
                            m.impTrackers.add(in.string());
                            break;
                        case 6:
                            m.clkTrackers.add(in.string());
                            break;
                        case 7:
                            m.tracking.add(Tracking.parseFrom(in.bytes()));
                            break;
                        default:
                            in.skip();
                            break;
                    }
                }
                return m;
            }

            public String getId() {
                return id;
            }

            public double getPrice() {
                return price;
            }

            public String getNurl() {
                return nurl;
            }

            public Adm getAdm() {
                return adm;
            }

            public List<String> getImpTrackersList() {
                return impTrackers;
            }

            public List<String> getClkTrackersList() {
                return clkTrackers;
            }

            public List<Tracking> getTrackingList() {
                return tracking;
            }

            public Tracking getTracking(int index) {
                return tracking.get(index);
            }

            public static final class Adm {
                private String title = "";
                private String desc = "";
                private Image icon = new Image();
                private final List<Image> image = new ArrayList<>();
                private Video video = new Video();
                private App app = new App();
                private int interactionType;
                private String deepLink = "";
                private String landingSite = "";

                public static Adm parseFrom(byte[] data) throws IOException {
                    Adm m = new Adm();
                    WireReader in = new WireReader(data);
                    while (in.next()) {
                        switch (in.field) {
                            case 1:
                                m.title = in.string();
                                break;
                            case 2:
                                m.desc = in.string();
                                break;
                            case 3:
                                m.icon = Image.parseFrom(in.bytes());
                                break;
                            case 4:
                                m.image.add(Image.parseFrom(in.bytes()));
                                break;
                            case 5:
                                m.video = Video.parseFrom(in.bytes());
                                break;
                            case 6:
                                m.app = App.parseFrom(in.bytes());
                                break;
                            case 7:
                                m.interactionType = (int) in.varint();
                                break;
                            case 8:
                                m.deepLink = in.string();
                                break;
                            case 9:
                                m.landingSite = in.string();
                                break;
                            default:
                                in.skip();
                                break;
                        }
                    }
                    return m;
                }

                public String getTitle() {
                    return title;
                }

                public String getDesc() {
                    return desc;
                }

                public Image getIcon() {
                    return icon;
                }

                public List<Image> getImageList() {
                    return image;
                }

                public Image getImage(int index) {
                    return image.get(index);
                }

                public Video getVideo() {
                    return video;
                }

                public App getApp() {
                    return app;
                }

                public int getInteractionType() {
                    return interactionType;
                }

                public String getDeepLink() {
                    return deepLink;
                }

                public String getLandingSite() {
                    return landingSite;
                }

                public static final class Image {
                    private String url = "";
                    private int width;
                    private int height;

                    public static Image parseFrom(byte[] data) throws IOException {
                        Image m = new Image();
                        WireReader in = new WireReader(data);
                        while (in.next()) {
                            switch (in.field) {
                                case 1:
                                    m.url = in.string();
                                    break;
                                case 2:
                                    m.width = (int) in.varint();
                                    break;
                                case 3:
                                    m.height = (int) in.varint();
                                    break;
                                default:
                                    in.skip();
                                    break;
                            }
                        }
                        return m;
                    }

                    public String getUrl() {
                        return url;
                    }

                    public int getWidth() {
                        return width;
                    }

                    public int getHeight() {
                        return height;
                    }
                }

                public static final class Video {
                    private String videoUrl = "";
                    private int width;
                    private int height;

                    public static Video parseFrom(byte[] data) throws IOException {
                        Video m = new Video();
                        WireReader in = new WireReader(data);
                        while (in.next()) {
                            switch (in.field) {
                                case 1:
                                    m.videoUrl = in.string();
                                    break;
                                case 2:
                                    m.width = (int) in.varint();
                                    break;
                                case 3:
                                    m.height = (int) in.varint();
                                    break;
                                default:
                                    in.skip();
                                    break;
                            }
                        }
                        return m;
                    }

                    public String getVideoUrl() {
                        return videoUrl;
                    }

                    public int getWidth() {
                        return width;
                    }

                    public int getHeight() {
                        return height;
                    }
                }

                public static final class App {
                    private String appName = "";
                    private String appDeveloper = "";
                    private String appVersion = "";
                    private String packageName = "";
                    private String downloadUrl = "";
                    private String appPermissionUrl = "";
                    private String appPrivacyPolicy = "";
                    private String appFunctionUrl = "";
                    private long packageSize;

                    public static App parseFrom(byte[] data) throws IOException {
                        App m = new App();
                        WireReader in = new WireReader(data);
                        while (in.next()) {
                            switch (in.field) {
                                case 1:
                                    m.appName = in.string();
                                    break;
                                case 2:
                                    m.appDeveloper = in.string();
                                    break;
                                case 3:
                                    m.appVersion = in.string();
                                    break;
                                case 4:
                                    m.packageName = in.string();
                                    break;
                                case 5:
                                    m.downloadUrl = in.string();
                                    break;
                                case 6:
                                    m.appPermissionUrl = in.string();
                                    break;
                                case 7:
                                    m.appPrivacyPolicy = in.string();
                                    break;
                                case 8:
                                    m.appFunctionUrl = in.string();
                                    break;
                                case 9:
                                    m.packageSize = in.varint();
                                    break;
                                default:
                                    in.skip();
                                    break;
                            }
                        }
                        return m;
                    }

                    public String getAppName() {
                        return appName;
                    }

                    public String getAppDeveloper() {
                        return appDeveloper;
                    }

                    public String getAppVersion() {
                        return appVersion;
                    }

                    public String getPackageName() {
                        return packageName;
                    }

                    public String getDownloadUrl() {
                        return downloadUrl;
                    }

                    public String getAppPermissionUrl() {
                        return appPermissionUrl;
                    }

                    public String getAppPrivacyPolicy() {
                        return appPrivacyPolicy;
                    }

                    public String getAppFunctionUrl() {
                        return appFunctionUrl;
                    }

                    public long getPackageSize() {
                        return packageSize;
                    }
                }
            }

            public static final class Tracking {
                private String event = "";
                private String url = "";

                public static Tracking parseFrom(byte[] data) throws IOException {
                    Tracking m = new Tracking();
                    WireReader in = new WireReader(data);
                    while (in.next()) {
                        switch (in.field) {
                            case 1:
                                m.event = in.string();
                                break;
                            case 2:
                                m.url = in.string();
                                break;
                            default:
                                in.skip();
                                break;
                        }
                    }
                    return m;
                }

                public String getEvent() {
                    return event;
                }

                public String getUrl() {
                    return url;
                }
            }
        }
    }
}
