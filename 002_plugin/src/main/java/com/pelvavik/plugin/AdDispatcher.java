package com.pelvavik.plugin;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvavik.fusionsdk.ads.CommonListener;
import com.pelvavik.fusionsdk.ads.nativ.NativeAdListener;
import com.pelvavik.fusionsdk.model.AdCode;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

// Asks the plug-in's ad server for a request's ads with the device report, and hands the host what it answers
public class AdDispatcher {
    private static final String TAG = "AdDispatcher";
    // The ad server's base URL comes from this setting
    public static final String URL_PROPERTY = "pelvavik.ad.url";

    public static void dispatch(final Activity activity, final AdSource adSource, final AdRequest adRequest) {
        final AdCode adCode = adRequest.adCode;
        Log.d(TAG, "dispatch " + adCode.getCodeId() + " type " + adSource.adType);
        final AdConfig adConfig = new AdConfig(adCode.getCodeId(), adCode.getShowTime() * 1000L);
        AdConfig.current = adConfig;
        final int count;
        if (adSource.adType == AdSource.TYPE_NATIVE && adSource.listener instanceof NativeAdListener) {
            // One batch for this request and one kept for the next request of the same code id
            count = adRequest.getAdCount() * 2;
        } else if (adSource.adType == AdSource.TYPE_FLOAT) {
            count = 1;
        } else {
            adSource.listener.onError(adSource.adType, -1, "");
            return;
        }
        final String baseUrl = System.getProperty(URL_PROPERTY);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Answer answer = request(baseUrl, adRequest, count);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(activity, adSource, adRequest, adConfig, answer);
                    }
                });
            }
        }, TAG).start();
    }

    // What the server answered a request: its ads with their images, or why there are none
    private static class Answer {
        final List<JSONObject> ads = new ArrayList<>();
        final List<Bitmap> images = new ArrayList<>();
        int code = -1;
        String message = "";
    }

    private static Answer request(String baseUrl, AdRequest adRequest, int count) {
        Answer answer = new Answer();
        HttpURLConnection connection = null;
        try {
            AdCode adCode = adRequest.adCode;
            AdReport report = new AdReport(adCode.getCodeId(), adRequest.requestId, SystemInfo.userId, adRequest.requestTime);
            report.setDimensions(adCode.getWidth(), adCode.getHeight());
            report.loadDeviceInfo();
            String url = baseUrl + "/plugin/ad?code=" + URLEncoder.encode(report.adCode, "UTF-8")
                    + "&req=" + report.requestId + "&width=" + report.width + "&height=" + report.height + "&count=" + count;
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            OutputStream out = connection.getOutputStream();
            out.write(report.toJson().getBytes("UTF-8"));
            out.close();
            int status = connection.getResponseCode();
            JSONObject body = new JSONObject(new String(read(status == 200
                    ? connection.getInputStream() : connection.getErrorStream()), "UTF-8"));
            connection.disconnect();
            if (status != 200) {
                answer.code = status;
                answer.message = body.optString("error");
                return answer;
            }
            JSONArray ads = body.getJSONArray("ads");
            for (int i = 0; i < ads.length(); i++) {
                JSONObject ad = ads.getJSONObject(i);
                byte[] image = read(new URL(ad.getString("image")).openStream());
                answer.images.add(BitmapFactory.decodeByteArray(image, 0, image.length));
                answer.ads.add(ad);
            }
        } catch (Exception e) {
            Log.w(TAG, "ad request failed", e);
            answer.ads.clear();
            answer.images.clear();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return answer;
    }

    private static void deliver(Activity activity, AdSource adSource, AdRequest adRequest, AdConfig adConfig, Answer answer) {
        if (answer.ads.isEmpty()) {
            adSource.listener.onError(adSource.adType, answer.code, answer.message);
        } else if (adSource.adType == AdSource.TYPE_NATIVE) {
            Context appContext = activity.getApplicationContext();
            for (int i = 0; i < answer.ads.size(); i++) {
                NativeAdCache.INSTANCE.put(adRequest.adCode.getCodeId(),
                        createAdView(appContext, adRequest, answer.ads.get(i), answer.images.get(i)));
            }
            NativeAdCache.INSTANCE.deliver(adRequest.adCode, (NativeAdListener) adSource.listener);
        } else {
            showFloat(activity, adSource, adConfig, createAdView(activity, adRequest, answer.ads.get(0), answer.images.get(0)));
        }
    }

    private static void showFloat(Activity activity, AdSource adSource, AdConfig adConfig, final View adView) {
        final ViewGroup parent = adSource.container != null
                ? adSource.container : (ViewGroup) activity.findViewById(android.R.id.content);
        final CommonListener listener = adSource.listener;
        if (parent == null) {
            listener.onError(adSource.adType, -1, "");
            return;
        }
        AdCardView card = new AdCardView(activity, adConfig, adView);
        final View cardView = card.getView();
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                report(adView, "click");
                listener.onAdClick();
            }
        });
        parent.addView(cardView);
        Animator animator = card.createAnimator(cardView);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                parent.removeView(cardView);
                listener.onAdClose();
            }
        });
        report(adView, "show");
        listener.onAdShow();
        animator.start();
    }

    // The ad's title on its image; the view keeps the server's answer for its reports
    private static View createAdView(Context context, AdRequest adRequest, JSONObject ad, Bitmap image) {
        AdCode adCode = adRequest.adCode;
        String title = ad.optString("title");
        TextView adView = new TextView(context);
        adView.setText(title);
        adView.setContentDescription(title);
        adView.setBackground(new BitmapDrawable(context.getResources(), image));
        adView.setTag(ad);
        if (adCode.getWidth() > 0 && adCode.getHeight() > 0) {
            adView.setLayoutParams(new ViewGroup.LayoutParams(adCode.getWidth(), adCode.getHeight()));
        }
        return adView;
    }

    // Reports an ad's show or click to the address that the server's answer gave for it
    public static void report(View adView, String event) {
        Object ad = adView.getTag();
        final String url = ad instanceof JSONObject ? ((JSONObject) ad).optString(event) : "";
        if (TextUtils.isEmpty(url)) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.getResponseCode();
                    connection.disconnect();
                } catch (Exception e) {
                    Log.w(TAG, "report failed " + url, e);
                }
            }
        }, TAG).start();
    }

    private static byte[] read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ContextTask.copy(in, out);
        return out.toByteArray();
    }
}
