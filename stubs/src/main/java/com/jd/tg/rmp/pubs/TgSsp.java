// Stand-in for JD TG's SSP protocol messages: the request is written and the response read in protobuf wire format.
package com.jd.tg.rmp.pubs;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import stubs.common.WireReader;
import stubs.common.WireWriter;

public final class TgSsp {
    private TgSsp() {
    }

    public enum IdentifierType {
        IMEI(1), OAID(2), ANDROID_ID(3);

        final int number;

        IdentifierType(int number) {
            this.number = number;
        }
    }

    public static final class Request {
        private final Source source;
        private final Device device;

        private Request(Source source, Device device) {
            this.source = source;
            this.device = device;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public byte[] toByteArray() {
            WireWriter w = new WireWriter(false);
            if (source != null) {
                w.bytes(1, source.toByteArray());
            }
            if (device != null) {
                w.bytes(2, device.toByteArray());
            }
            return w.toByteArray();
        }

        public static final class Builder {
            private Source source;
            private Device device;

            /** Sets the request source. */
            public Builder setSource(Source source) {
                this.source = source;
                return this;
            }

            /** Sets the requesting device. */
            public Builder setDevice(Device device) {
                this.device = device;
                return this;
            }

            public Request build() {
                return new Request(source, device);
            }
        }

        public static final class Source {
            private String placeId;
            private String siteId;
            private boolean secure;
            private int width;
            private int height;
            private boolean fullScreen;

            public static Builder newBuilder() {
                return new Builder();
            }

            byte[] toByteArray() {
                return new WireWriter(false).string(1, placeId).string(2, siteId).number(3, secure ? 1 : 0)
                        .number(4, width).number(5, height).number(6, fullScreen ? 1 : 0).toByteArray();
            }

            public static final class Builder {
                private final Source s = new Source();

                public Builder setPlaceId(String placeId) {
                    s.placeId = placeId;
                    return this;
                }

                public Builder setSiteId(String siteId) {
                    s.siteId = siteId;
                    return this;
                }

                public Builder zs(boolean secure) {
                    s.secure = secure;
                    return this;
                }

                public Builder setWidth(int width) {
                    s.width = width;
                    return this;
                }

                public Builder setHeight(int height) {
                    s.height = height;
                    return this;
                }

                public Builder setFullScreen(boolean fullScreen) {
                    s.fullScreen = fullScreen;
                    return this;
                }

                public Source build() {
                    return s;
                }
            }
        }

        public static final class Device {
            private String ip;
            private IdentifierType identifierType;
            private String identifier;
            private String deviceId;
            private String androidId;
            private int deviceType;
            private String vendor;
            private String model;
            private String os;
            private String osVersion;
            private int network;
            private int operator;
            private int width;
            private int height;
            private int dpi;
            private int orientation;

            public static Builder newBuilder() {
                return new Builder();
            }

            byte[] toByteArray() {
                return new WireWriter(false).string(1, ip)
                        .number(2, identifierType == null ? 0 : identifierType.number)
                        .string(3, identifier).string(4, deviceId).string(5, androidId).number(6, deviceType)
                        .string(7, vendor).string(8, model).string(9, os).string(10, osVersion)
                        .number(11, network).number(12, operator).number(13, width).number(14, height)
                        .number(15, dpi).number(16, orientation).toByteArray();
            }

            public static final class Builder {
                private final Device d = new Device();

                public Builder setIp(String ip) {
                    d.ip = ip;
                    return this;
                }

                public Builder setIdentifierType(IdentifierType type) {
                    d.identifierType = type;
                    return this;
                }

                public Builder setIdentifier(String identifier) {
                    d.identifier = identifier;
                    return this;
                }

                public Builder setDeviceId(String deviceId) {
                    d.deviceId = deviceId;
                    return this;
                }

                public Builder setAndroidId(String androidId) {
                    d.androidId = androidId;
                    return this;
                }

                public Builder t(int deviceType) {
                    d.deviceType = deviceType;
                    return this;
                }

                public Builder setVendor(String vendor) {
                    d.vendor = vendor;
                    return this;
                }

                public Builder setModel(String model) {
                    d.model = model;
                    return this;
                }

                public Builder setOs(String os) {
                    d.os = os;
                    return this;
                }

                public Builder setOsVersion(String osVersion) {
                    d.osVersion = osVersion;
                    return this;
                }

                public Builder setNetwork(int network) {
                    d.network = network;
                    return this;
                }

                public Builder setOperator(int operator) {
                    d.operator = operator;
                    return this;
                }

                public Builder setWidth(int width) {
                    d.width = width;
                    return this;
                }

                public Builder setHeight(int height) {
                    d.height = height;
                    return this;
                }

                public Builder setDpi(int dpi) {
                    d.dpi = dpi;
                    return this;
                }

                public Builder I(int orientation) {
                    d.orientation = orientation;
                    return this;
                }

                public Device build() {
                    return d;
                }
            }
        }
    }

    public static final class Response {
        private int status;
        private String msg = "";
        private Ad ad;

        public static Response parseFrom(byte[] data) throws IOException {
            Response r = new Response();
            WireReader in = new WireReader(data);
            while (in.next()) {
                if (in.field == 1 && in.type == 0) {
                    r.status = (int) in.varint();
                } else if (in.field == 2 && in.type == 2) {
                    r.msg = in.string();
                } else if (in.field == 3 && in.type == 2) {
                    r.ad = Ad.parseFrom(in.bytes());
                } else {
                    in.skip();
                }
            }
            return r;
        }

        public int getStatus() {
            return status;
        }

        public String getMsg() {
            return msg;
        }

        public Ad getAd() {
            return ad;
        }

        public static final class Ad {
            private String title = "";
            private String subTitle = "";
            private String sourceAvatar = "";
            private String impressionUrl = "";
            private String clickUrl = "";
            private String jdImpUrl = "";
            private String jdClickUrl = "";
            private String jdOpenUrl = "";
            private String creativeDomain = "";
            private final List<Creative> creatives = new ArrayList<>();

            static Ad parseFrom(byte[] data) throws IOException {
                Ad a = new Ad();
                WireReader in = new WireReader(data);
                while (in.next()) {
                    if (in.type != 2) {
                        in.skip();
                        continue;
                    }
                    switch (in.field) {
                        case 1: a.title = in.string(); break;
                        case 2: a.subTitle = in.string(); break;
                        case 3: a.sourceAvatar = in.string(); break;
                        case 4: a.impressionUrl = in.string(); break;
                        case 5: a.clickUrl = in.string(); break;
                        case 6: a.jdImpUrl = in.string(); break;
                        case 7: a.jdClickUrl = in.string(); break;
                        case 8: a.jdOpenUrl = in.string(); break;
                        case 9: a.creativeDomain = in.string(); break;
                        case 10: a.creatives.add(Creative.parseFrom(in.bytes())); break;
                        default: in.skip(); break;
                    }
                }
                return a;
            }

            public String getTitle() {
                return title;
            }

            public String getSubTitle() {
                return subTitle;
            }

            public String getSourceAvatar() {
                return sourceAvatar;
            }

            public String getImpressionUrl() {
                return impressionUrl;
            }

            public String getClickUrl() {
                return clickUrl;
            }

            public String getJdImpUrl() {
                return jdImpUrl;
            }

            public String getJdClickUrl() {
                return jdClickUrl;
            }

            public String getJdOpenUrl() {
                return jdOpenUrl;
            }

            public String getCreativeDomain() {
                return creativeDomain;
            }

            public List<Creative> getCreativeList() {
                return creatives;
            }

            public Creative getCreative(int index) {
                return creatives.get(index);
            }
        }

        public static final class Creative {
            private String creativeUrl;

            static Creative parseFrom(byte[] data) throws IOException {
                Creative c = new Creative();
                WireReader in = new WireReader(data);
                while (in.next()) {
                    if (in.field == 1 && in.type == 2) {
                        c.creativeUrl = in.string();
                    } else {
                        in.skip();
                    }
                }
                return c;
            }

            public boolean hasCreativeUrl() {
                return creativeUrl != null;
            }

            public String getCreativeUrl() {
                return creativeUrl == null ? "" : creativeUrl;
            }
        }
    }
}
