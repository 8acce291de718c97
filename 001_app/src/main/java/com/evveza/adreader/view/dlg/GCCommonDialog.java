/*
 * Shows a single message with one confirm button and reports the tap to a CommonButtonListener.
 * The message and listener are set through fluent setters before show(). The views exist only
 * after the first show runs onCreate, and only then is the stored message written into
 * messageView. Tapping confirm does not close the dialog; the listener receives the instance and
 * decides.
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

public class GCCommonDialog extends Dialog {

    private GCCommonDialog self = null;

    public TextView messageView;
    public Button sureBtn;

    public GCCommonDialog.CommonButtonListener listener;
    public String message = "";

    public GCCommonDialog(@NonNull Context context) {
        super(context, R.style.GameCenterDialog);
        self = this;
    }

    public static GCCommonDialog getSelf(
            GCCommonDialog dialog) {
        return dialog.self;
    }

    /**
     * An empty message keeps whatever text the layout defines.
     */
    private void showMessage(){
        if(!"".equals(message)) {
            messageView.setText(message);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game_center_common_dialog);
        setCanceledOnTouchOutside(false);
        initViews();
    }

    @Override
    public void show() {
        super.show();
        showMessage();
    }

    public void initViews() {
        messageView = (TextView)findViewById(R.id.message);
        sureBtn = findViewById(R.id.sureBtn);
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the button does nothing. Since outside taps are disabled,
                // the dialog can then be closed only by the back key or by code.
                if(null != listener) {
                    listener.onSure(getSelf(GCCommonDialog.this));
                }
            }
        });
    }

    // 常见配置：文案和按钮的响应方法
    public GCCommonDialog setMessage(String message){
        this.message = message;
        return self;
    }

    public GCCommonDialog setListener(GCCommonDialog.CommonButtonListener listener){
        this.listener = listener;
        return self;
    }

    // 按钮接口
    public interface CommonButtonListener {
        void onSure(@NonNull Dialog dialog);
    }
}
