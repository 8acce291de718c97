/*
 * Lets the user pick one of two payment buttons for a given amount and reports the choice through
 * a PayChoiceListener. The caller sets the amount and the listener through the fluent setters and
 * then calls show(). The first show creates the views, after which the formatted amount is
 * written. Each pay button passes a fixed integer payType to onPay. Neither button dismisses the
 * dialog; that is left to the listener.
 */
package com.evveza.adreader.view.dlg;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evveza.adreader.R;

import java.util.Formatter;

public class GCChoicePayDialog extends Dialog {

    private GCChoicePayDialog self = null;

    public TextView messageView;
    public Button cancelBtn;
    public Button aliPayBtn;
    public Button wxPayBtn;

    public GCChoicePayDialog.PayChoiceListener payListener;
    public int amount = 0;

    public GCChoicePayDialog(@NonNull Context context) {
        super(context, R.style.GameCenterDialog);
        self = this;
    }

    public static GCChoicePayDialog getSelf(
            GCChoicePayDialog dialog) {
        return dialog.self;
    }

    /**
     * An amount of 0 leaves the layout text unchanged. Otherwise the value is divided by 100 and
     * by temp, which is 1, and printed with two decimals: 1234 gives "支付金额：12.34元" and 5 gives
     * "0.05". The decimal separator follows the default locale of Formatter.
     */
    private void updateAmountText(){
        if( 0 != amount ) {
            Formatter amountTemp = new Formatter();
            float temp = 1.0f;
            String amountText = amountTemp.format("%.2f", amount / 100.0f / temp).toString();
            messageView.setText("支付金额：" + amountText + "元");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game_center_choice_pay);
        setCanceledOnTouchOutside(false);
        initViews();
    }

    @Override
    public void show() {
        super.show();
        // Must come after super.show(), which on the first show runs onCreate and binds
        // messageView.
        updateAmountText();
    }

    public void initViews() {
        messageView = (TextView)findViewById(R.id.message);
        cancelBtn = (Button)findViewById(R.id.cancelBtn);
        aliPayBtn = (Button)findViewById(R.id.payAliBtn);
        wxPayBtn = findViewById(R.id.payWxBtn);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(null != payListener) {
                    payListener.onCancel(getSelf(GCChoicePayDialog.this));
                }
            }
        });
        aliPayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(null != payListener) {
                    payListener.onPay(
                            getSelf(GCChoicePayDialog.this),
                            3
                    );
                }
            }
        });
        wxPayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(null != payListener) {
                    payListener.onPay(
                            getSelf(GCChoicePayDialog.this),
                            2
                    );
                }
            }
        });
    }

    // 常见配置：文案和按钮的响应方法
    public GCChoicePayDialog setAmount(int amount){
        this.amount = amount;
        return self;
    }

    public GCChoicePayDialog setListener(GCChoicePayDialog.PayChoiceListener listener){
        this.payListener = listener;
        return self;
    }

    // 按钮接口
    public interface PayChoiceListener {
        void onCancel(@NonNull Dialog dialog);
        void onPay(@NonNull Dialog dialog, int payType);
    }
}
