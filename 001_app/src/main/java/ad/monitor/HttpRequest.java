/*
 * Request description built by a fluent Builder: the builder collects the URL, timeouts, retry
 * count and headers, and build() passes itself to the constructor, which reads those fields
 * through the builder's static accessors. Only the URL and retry count have public getters here.
 */
package ad.monitor;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求
 */
public class HttpRequest {

    /**
     * 请求地址
     */
    private String url;

    /**
     * 读取超时时间
     */
    private int readTimeout;

    /**
     * 重试次数
     */
    private int retries;

    /**
     * 连接超时时间
     */
    private int connectTimeout;

    /**
     * 请求头
     */
    private Map<String, String> headers;


    /**
     * Values are taken as they stand when build() runs; the headers map is the builder's own
     * instance, not a copy, and stays null if header() was never called.
     */
    public HttpRequest(Builder builder) {
        url = Builder.getUrl(builder);
        readTimeout = Builder.getReadTimeout(builder);
        retries = Builder.getRetries(builder);
        connectTimeout = Builder.getConnectTimeout(builder);
        headers = Builder.getHeaders(builder);
    }

    public String getUrl() {
        return url;
    }

    public int getRetries() {
        return retries;
    }

    /**
     * Unset values default to zero timeouts and 3 retries; each setter returns the builder so
     * calls can chain.
     */
    public static class Builder {
        /**
         * 请求地址
         */
        private String url;

        /**
         * 读取超时时间
         */
        private int readTimeout;

        /**
         * 重试次数
         */
        private int retries = 3;

        /**
         * 连接超时时间
         */
        private int connectTimeout;

        /**
         * 请求头
         */
        private Map<String, String> headers;

        public Builder(String url) {
            this.url = url;
        }

        public static String getUrl(Builder builder) {
            return builder.url;
        }

        public static int getReadTimeout(Builder builder) {
            return builder.readTimeout;
        }

        public static int getRetries(Builder builder) {
            return builder.retries;
        }

        public static int getConnectTimeout(Builder builder) {
            return builder.connectTimeout;
        }

        public static Map getHeaders(Builder builder) {
            return builder.headers;
        }

        public Builder retries(int retries) {
            this.retries = retries;
            return this;
        }

        public HttpRequest build() {
            return new HttpRequest(this);
        }

        /**
         * The map is created on the first header; a repeated field name overwrites the earlier
         * value, so header("A","1").header("A","2") leaves A=2.
         */
        public Builder header(String field, String value) {
            if (headers == null) {
                headers = new HashMap<String, String>(16);
            }
            headers.put(field, value);
            return this;
        }

        public Builder connectTimeout(int connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }

        public Builder readTimeout(int readTimeout) {
            this.readTimeout = readTimeout;
            return this;
        }
    }

}
