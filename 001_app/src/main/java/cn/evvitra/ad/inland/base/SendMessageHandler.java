/*
 * Runs on the given Looper and forwards each message to SendMessageThread.sendMessage as its what
 * code and text; a null obj is sent as an empty string. Before forwarding, it removes messages
 * still queued on SendMessageThread.handler that have the same what and the same obj instance, so
 * queued copies are dropped. Failures are reported to EvvitraSDkManager.
 */
package cn.evvitra.ad.inland.base;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.evvitra.ad.inland.base.util.init.EvvitraSDkManager;
import cn.evvitra.ad.inland.base.util.log.LogEvvitra;

public final class SendMessageHandler extends Handler {
    public final SendMessageThread thread;

    public SendMessageHandler(SendMessageThread sendMessageThread, Looper looper) {
        super(looper);
        thread = sendMessageThread;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        try {
            LogEvvitra.e("EvvitraSendMessageThread handleSendMessage");
            if (msg != null) {
                if (SendMessageThread.handler != null) {
                    SendMessageThread.handler.removeMessages(msg.what, msg.obj);
                }
                Object obj = msg.obj;
                thread.sendMessage(msg.what, obj == null ? "" : obj.toString());
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }
}
