package app.ad.adx.clipboard;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.evveza.common.YYLog;
import com.evveza.common.http.HttpEngine;

import java.util.HashMap;

import ad.config.bean.ControlConfig;
import app.config.store.download.DownloadDialogConfig;
import ad.manager2.AdManager;
import app.ad.report.AdTraceReporter;

public class ClipboardController {

    /**
     * Fetches a command text from the configured URL and copies it to the clipboard.
     */
    public void requestCopyCommand(Activity activity) {
        ControlConfig controlConfig = DownloadDialogConfig.getShowAdDownloadDialog();
        if (AdManager.getInstance().getConfigManager().isDebugEnabled()) {
            if (controlConfig != null) {
                String debugInfo = "setClipBoard: " + new Gson().toJson(controlConfig);
            }
        }
        if (controlConfig == null || controlConfig.controlItem != 1 || controlConfig.switchOn != 1 || TextUtils.isEmpty(controlConfig.url)) {
            return;
        }
        try {
            HttpEngine.getInstance().getASync(controlConfig.url, null,
                    new HttpEngine.ASyncResponseListener() {
                        @Override
                        public void onFailure(int errCode, String reason, Object tag) {
                            YYLog.logD("JuMengControl", " Get方式 错误码: " + errCode + " 错误信息: " + reason);
                        }

                        @Override
                        public void onResponse(Object response, Object object) {
                            if (response == null) {
                                return;
                            }
                            try {
                                String input = response.toString();
                                if (TextUtils.isEmpty(input)) {
                                    return;
                                }
                                YYLog.logD("JuMengControl", "获取到口令："+input);
                                copyToClipboard(activity, input);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 复制到剪切板
     */
    public void copyToClipboard(Activity context, String text) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setPrimaryClip(ClipData.newPlainText("", text));
        YYLog.logD("JuMengControl", "复制剪切板成功");
        AdTraceReporter.reportAdTrace("4-3-1", "show", 0, "", new HashMap<>());
    }
}
