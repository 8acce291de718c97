package com.evveza.adreader.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evveza.adreader.R;

/**
 * Shows the text of the page for selection and copies what is selected (or all of it).
 */
public class ReadCopySelectView extends FrameLayout {
    private TextView contentText;

    public ReadCopySelectView(Context context) {
        this(context, null);
    }

    public ReadCopySelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReadCopySelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_read_copy_select, this, true);
        contentText = findViewById(R.id.read_copy_content);
        contentText.setTextIsSelectable(true);
        findViewById(R.id.read_copy_button).setOnClickListener(v -> copy());
        findViewById(R.id.read_copy_close).setOnClickListener(v -> hide());
    }

    public void show(String text) {
        contentText.setText(text);
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    private void copy() {
        CharSequence text = contentText.getText();
        int start = contentText.getSelectionStart();
        int end = contentText.getSelectionEnd();
        if (start >= 0 && end > start) {
            text = text.subSequence(start, end);
        }
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("read", text));
            Toast.makeText(getContext(), R.string.read_copy_done, Toast.LENGTH_SHORT).show();
        }
        hide();
    }
}
