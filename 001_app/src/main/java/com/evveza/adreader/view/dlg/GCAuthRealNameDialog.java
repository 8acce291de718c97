/*
 * Collects a user name and an ID number in a plain Dialog and hands both strings to an
 * AuthButtonListener. Configuration is fluent: setMessage and setListener store their values and
 * return the instance, and then show() runs. The first show creates the views, and only after that
 * is the message copied into messageView. Neither button closes the dialog itself; the listener
 * receives the dialog and decides whether to dismiss it.
 */
package com.evveza.adreader.view.dlg;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evveza.adreader.R;

public class GCAuthRealNameDialog extends Dialog {

    /**
     * Set to this in the constructor, so getSelf and the fluent setters always hand back the same
     * instance.
     */
    private GCAuthRealNameDialog self = null;

    public EditText userNameInput;
    public EditText userIdInput;
    public TextView messageView;
    public Button cancelBtn;
    public Button sureBtn;

    public GCAuthRealNameDialog.AuthButtonListener listener;
    public String message = "";

    public GCAuthRealNameDialog(@NonNull Context context) {
        super(context, R.style.GameCenterDialog);
        self = this;
    }

    public static GCAuthRealNameDialog getSelf(
            GCAuthRealNameDialog dialog) {
        return dialog.self;
    }

    /**
     * An empty message leaves the layout's own text in place. A setMessage call made after show
     * has no visible effect until the next show.
     */
    private void showMessage(){
        if(!"".equals(message)) {
            messageView.setText(message);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game_center_auth_realname);
        setCanceledOnTouchOutside(false);
        initViews();
    }

    @Override
    public void show() {
        // super.show() runs onCreate on the first show, so initViews has already bound messageView
        // before showMessage reads it.
        super.show();
        showMessage();
    }

    public void initViews() {
        userNameInput = (EditText) findViewById(R.id.userName);
        userIdInput = (EditText) findViewById(R.id.userID);
        messageView = findViewById(R.id.message);
        cancelBtn = findViewById(R.id.cancelBtn);
        sureBtn = findViewById(R.id.sureBtn);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(null != listener) {
                    listener.onCancel(getSelf(GCAuthRealNameDialog.this));
                }
            }
        });
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(null != listener) {
                    listener.onConfirm(
                            getSelf(GCAuthRealNameDialog.this),
                            userNameInput.getText().toString(),
                            userIdInput.getText().toString()
                            );
                }
            }
        });
    }

    // 常见配置：文案和按钮的响应方法
    public GCAuthRealNameDialog setMessage(String message){
        this.message = message;
        return self;
    }

    public GCAuthRealNameDialog setListener(GCAuthRealNameDialog.AuthButtonListener listener){
        this.listener = listener;
        return self;
    }

    // 按钮接口
    public interface AuthButtonListener {
        void onConfirm(@NonNull Dialog dialog, String userName, String userId);
        void onCancel(@NonNull Dialog dialog);
    }
}
