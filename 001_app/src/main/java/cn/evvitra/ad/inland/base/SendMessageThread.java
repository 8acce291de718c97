package cn.evvitra.ad.inland.base;

import android.os.HandlerThread;
import android.os.Message;

import cn.evvitra.ad.inland.base.javabean.EvvitraServiceConfigParse;
import cn.evvitra.ad.inland.base.network.HttpCallBack;
import cn.evvitra.ad.inland.base.network.ok.HttpRequestUtil;
import cn.evvitra.ad.inland.base.util.config.EvvitraAdBaseError;
import cn.evvitra.ad.inland.base.util.log.LogEvvitra;

import org.json.JSONObject;

/**
 * A background thread that sends the SDK's messages to the report URL, one per what and text.
 */
public final class SendMessageThread extends HandlerThread {
    public static volatile SendMessageHandler handler;

    public SendMessageThread() {
        super("EvvitraSendMessageThread");
    }

    @Override
    protected void onLooperPrepared() {
        handler = new SendMessageHandler(this, getLooper());
    }

    /**
     * Queues a message; it is sent from this thread.
     */
    public static boolean post(int what, Object obj) {
        SendMessageHandler current = handler;
        if (current == null) {
            return false;
        }
        return current.sendMessage(Message.obtain(current, what, obj));
    }

    public void sendMessage(int what, String text) {
        String reportUrl = EvvitraServiceConfigParse.getInstance().getReportUrl();
        if (reportUrl == null || reportUrl.isEmpty()) {
            LogEvvitra.e("EvvitraSendMessageThread no report url, drop what=" + what);
            return;
        }
        try {
            JSONObject body = new JSONObject();
            body.put("what", what);
            body.put("msg", text);
            HttpRequestUtil.post(reportUrl, body.toString(), new HttpCallBack() {
                @Override
                public void onSuccess(Object object) {
                    LogEvvitra.e("EvvitraSendMessageThread sent what=" + what);
                }

                @Override
                public void onFail(EvvitraAdBaseError error) {
                    LogEvvitra.e("EvvitraSendMessageThread send fail " + error);
                }
            });
        } catch (Throwable e) {
            LogEvvitra.e("EvvitraSendMessageThread " + e);
        }
    }
}
