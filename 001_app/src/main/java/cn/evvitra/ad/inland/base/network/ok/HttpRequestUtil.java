package cn.evvitra.ad.inland.base.network.ok;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.evvitra.ad.inland.base.ImageCacheManager;
import cn.evvitra.ad.inland.base.network.HttpCallBack;
import cn.evvitra.ad.inland.base.network.ImageCallback;
import cn.evvitra.ad.inland.base.network.VideoCallback;
import cn.evvitra.ad.inland.base.util.config.EvvitraAdBaseError;
import cn.evvitra.ad.inland.base.util.data.EvvitraImageSuccessData;
import cn.evvitra.ad.inland.base.util.init.EvvitraSDkManager;
import cn.evvitra.ad.inland.base.util.log.LogEvvitra;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The SDK's HTTP calls: config and ad requests, event reports, image and video downloads. Results
 * of requests and images come back on the main thread; a video body comes back on the network
 * thread, to be copied there.
 */
public final class HttpRequestUtil {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private HttpRequestUtil() {
    }

    public static void get(String url, Map<String, String> params, final HttpCallBack callBack) {
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl == null) {
            failOnMain(callBack, EvvitraAdBaseError.AD_NETWORK_ERROR);
            return;
        }
        HttpUrl.Builder builder = httpUrl.newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        enqueueString(new Request.Builder().url(builder.build()).get().build(), callBack);
    }

    public static void post(String url, String json, final HttpCallBack callBack) {
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl == null) {
            failOnMain(callBack, EvvitraAdBaseError.AD_NETWORK_ERROR);
            return;
        }
        RequestBody body = RequestBody.create(JSON, json == null ? "" : json);
        enqueueString(new Request.Builder().url(httpUrl).post(body).build(), callBack);
    }

    private static void enqueueString(Request request, final HttpCallBack callBack) {
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogEvvitra.e("HttpRequestUtil fail " + call.request().url() + " " + e);
                failOnMain(callBack, new EvvitraAdBaseError(EvvitraAdBaseError.AD_NETWORK_ERROR.getErrorCode(), String.valueOf(e.getMessage())));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    ResponseBody body = response.body();
                    final String text = body == null ? "" : body.string();
                    if (!response.isSuccessful()) {
                        failOnMain(callBack, new EvvitraAdBaseError(response.code(), EvvitraAdBaseError.AD_NETWORK_ERROR.getErrorMessage()));
                        return;
                    }
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callBack != null) {
                                callBack.onSuccess(text);
                            }
                        }
                    });
                } catch (Throwable e) {
                    EvvitraSDkManager.getInstance().upLoadCatchException(e);
                    failOnMain(callBack, EvvitraAdBaseError.AD_DATA_PARSE_ERROR);
                } finally {
                    response.close();
                }
            }
        });
    }

    public static void downloadBitmap(ImageView imageView, String url, ImageCallback callback) {
        loadBitmap(imageView, url, false, callback);
    }

    /**
     * Like downloadBitmap, but keeps the image in memory so that a second view of the same URL
     * shows it at once.
     */
    public static void downloadBitmapNeedCache(ImageView imageView, String url, ImageCallback callback) {
        loadBitmap(imageView, url, true, callback);
    }

    private static void loadBitmap(final ImageView imageView, final String url, final boolean useCache, final ImageCallback callback) {
        if (TextUtils.isEmpty(url)) {
            if (callback != null) {
                callback.onFail(EvvitraAdBaseError.AD_NETWORK_ERROR);
            }
            return;
        }
        if (useCache) {
            Bitmap cached = ImageCacheManager.getInstance().getBitmap(url);
            if (cached != null) {
                showBitmap(imageView, url, cached, callback);
                return;
            }
        }
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            if (callback != null) {
                callback.onFail(EvvitraAdBaseError.AD_NETWORK_ERROR);
            }
            return;
        }
        CLIENT.newCall(new Request.Builder().url(httpUrl).get().build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failImageOnMain(callback, new EvvitraAdBaseError(EvvitraAdBaseError.AD_NETWORK_ERROR.getErrorCode(), String.valueOf(e.getMessage())));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    ResponseBody body = response.body();
                    final Bitmap bitmap = body == null ? null : BitmapFactory.decodeStream(body.byteStream());
                    if (bitmap == null) {
                        failImageOnMain(callback, EvvitraAdBaseError.AD_DATA_PARSE_ERROR);
                        return;
                    }
                    if (useCache) {
                        ImageCacheManager.getInstance().putBitmap(url, bitmap);
                    }
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            showBitmap(imageView, url, bitmap, callback);
                        }
                    });
                } catch (Throwable e) {
                    EvvitraSDkManager.getInstance().upLoadCatchException(e);
                    failImageOnMain(callback, EvvitraAdBaseError.AD_DATA_PARSE_ERROR);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void showBitmap(ImageView imageView, String url, Bitmap bitmap, ImageCallback callback) {
        try {
            if (imageView != null) {
                imageView.setImageBitmap(bitmap);
            }
            if (callback != null) {
                callback.onSuccess(new EvvitraImageSuccessData(bitmap, url));
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    public static void downloadVideo(String url, final VideoCallback callback) {
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl == null) {
            if (callback != null) {
                callback.onFail(EvvitraAdBaseError.AD_NETWORK_ERROR);
            }
            return;
        }
        CLIENT.newCall(new Request.Builder().url(httpUrl).get().build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) {
                    callback.onFail(new EvvitraAdBaseError(EvvitraAdBaseError.AD_NETWORK_ERROR.getErrorCode(), String.valueOf(e.getMessage())));
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (callback == null) {
                    response.close();
                    return;
                }
                if (!response.isSuccessful() || response.body() == null) {
                    response.close();
                    callback.onFail(new EvvitraAdBaseError(response.code(), EvvitraAdBaseError.AD_NETWORK_ERROR.getErrorMessage()));
                    return;
                }
                callback.onSuccess(response.body());
            }
        });
    }

    private static void failOnMain(final HttpCallBack callBack, final EvvitraAdBaseError error) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onFail(error);
                }
            }
        });
    }

    private static void failImageOnMain(final ImageCallback callback, final EvvitraAdBaseError error) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onFail(error);
                }
            }
        });
    }
}
