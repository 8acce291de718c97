// Stand-in for the Tencent (GDT) ad SDK's NativeExpressADView: a plain express ad view; render, show and clicks are reported.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.comm.util.PlainAdSupport;

import java.util.Map;

public class NativeExpressADView extends FrameLayout {
    private final PlainAdSupport support;
    private final NativeExpressAD.NativeExpressADListener listener;
    private boolean exposed;
    private boolean destroyed;

    NativeExpressADView(Context context, PlainAdSupport support, ADSize size,
                        NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.support = support;
        this.listener = listener;
        float density = context.getResources().getDisplayMetrics().density;
        int width = size != null && size.getWidth() > 0 ? Math.round(size.getWidth() * density) : LayoutParams.MATCH_PARENT;
        int height = size != null && size.getHeight() > 0 ? Math.round(size.getHeight() * density) : LayoutParams.WRAP_CONTENT;
        setLayoutParams(new LayoutParams(width, height));
        setContentDescription(support.title());
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!destroyed) {
                    NativeExpressADView.this.listener.onADClicked(NativeExpressADView.this);
                }
            }
        });
    }

    public void render() {
        PlainAdSupport.MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    listener.onRenderFail(NativeExpressADView.this);
                } else {
                    listener.onRenderSuccess(NativeExpressADView.this);
                }
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!exposed && !destroyed) {
            exposed = true;
            listener.onADExposure(this);
        }
    }

    public boolean isValid() {
        return !destroyed && support.isValid();
    }

    public int getECPM() {
        return support.ecpm;
    }

    public Map<String, Object> getExtraInfo() {
        return support.extraInfo;
    }

    public void sendWinNotification(int price) {
        support.win(price);
    }

    public void sendLossNotification(Map<String, Object> info) {
        support.loss(info);
    }

    public void destroy() {
        if (destroyed) {
            return;
        }
        destroyed = true;
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
            listener.onADClosed(this);
        }
    }
}
