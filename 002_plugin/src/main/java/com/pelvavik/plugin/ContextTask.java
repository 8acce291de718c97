package com.pelvavik.plugin;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.UUID;

// Sends the device report to the update server and fetches a newer plug-in when it offers one
public class ContextTask implements Runnable {
    private static final String TAG = "ContextTask";
    private final Context context;
    private String baseUrl;
    private ContextActionHandler handler;

    public ContextTask(Context context) {
        this.context = context;
    }

    public void start(String baseUrl, ContextActionHandler handler) {
        this.baseUrl = baseUrl;
        this.handler = handler;
        new Thread(this, TAG).start();
    }

    @Override
    public void run() {
        try {
            AdReport report = new AdReport(SystemInfo.appId, UUID.randomUUID().toString(),
                    SystemInfo.userId, System.currentTimeMillis());
            report.loadDeviceInfo();
            String url = baseUrl + "/plugin/check?ver=" + FusionAdFactory.getPluginVer();
            if (PluginUpdater.uniqueCode != null) {
                url += "&code=" + URLEncoder.encode(PluginUpdater.uniqueCode, "UTF-8");
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                OutputStream out = connection.getOutputStream();
                out.write(report.toJson().getBytes("UTF-8"));
                out.close();
                copy(connection.getInputStream(), body);
            } finally {
                connection.disconnect();
            }

            JSONObject answer = new JSONObject(body.toString("UTF-8"));
            int version = answer.optInt("version");
            String pluginUrl = answer.optString("url");
            if (version <= FusionAdFactory.getPluginVer() || TextUtils.isEmpty(pluginUrl)) {
                handler.sendEmptyMessage(ContextActionHandler.MSG_LATEST);
                return;
            }
            File file = new File(context.getFilesDir(), "plugin_" + version + ".apk");
            HttpURLConnection download = (HttpURLConnection) new URL(pluginUrl).openConnection();
            FileOutputStream fileOut = new FileOutputStream(file);
            try {
                copy(download.getInputStream(), fileOut);
            } finally {
                try {
                    fileOut.close();
                } finally {
                    download.disconnect();
                }
            }
            handler.obtainMessage(ContextActionHandler.MSG_UPDATED, version, 0, file.getPath()).sendToTarget();
        } catch (Exception e) {
            Log.w(TAG, "update check failed", e);
            handler.sendEmptyMessage(ContextActionHandler.MSG_FAILED);
        }
    }

    static void copy(InputStream in, OutputStream out) throws Exception {
        byte[] buffer = new byte[8192];
        int n;
        try {
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
        }
    }
}
