/*
 * Shows a reading-time reward prompt with a gold amount and confirm, cancel and close controls,
 * logging a show event and each confirm or cancel click against a book id and trace string. The
 * level id, gold count, trace and book id travel in the fragment arguments, written by newInstance
 * and read back in onCreate. The listener is not taken from the host but must be set through
 * setListener, and onDetach clears it. Once the listener is gone, confirm and cancel do nothing.
 */
package com.evveza.adreader.ui.dialogFragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.common.ClickUtil;
import com.evveza.common.util.ScreenUtils;

import java.util.HashMap;
import java.util.Map;

import app.reader.core.common.DensityUtil;
import app.reader.core.stat.event.EventTracker;
import app.reader.exchange.ReadSettingManager;

public class ReadTimeTaskDialogFragment extends BaseDialogFragment {

    /**
     * Passed back unchanged to the listener and logged with each click.
     */
    private int levelId;
    private int goldCount;
    public static final String levelIdKey = "key_read_time_task_level_id";
    public static final String goldKey = "key_read_time_task_gold";
    public ReadTimeTaskListener listener;
    public String trace;
    public int bookId;
    public static final String traceKey = "key_read_time_task_trace";
    public static final String bookIdKey = "key_read_time_task_book_id";
    /**
     * Looked up in onViewCreated; updateMaskVisibility must not run before that.
     */
    private View awardMask;

    /**
     * Shows the mask only in night mode; a null settings object counts as day.
     */
    private void updateMaskVisibility() {
        ReadSettingInfo readSettingInfo = ReadSettingManager.getInstance().getSettingInfo();
        boolean isNight = readSettingInfo != null && readSettingInfo.isNight();
        if (isNight) {
            awardMask.setVisibility(View.VISIBLE);
        } else {
            awardMask.setVisibility(View.GONE);
        }
    }

    public interface ReadTimeTaskListener {
        void onConfirm(int levelId);

        void onCancel(int levelId);
    }

    /**
     * All four values go into the argument Bundle so they outlast the fragment being recreated.
     */
    public static ReadTimeTaskDialogFragment newInstance(int levelId, int goldCount, String trace, int bookId) {
        ReadTimeTaskDialogFragment fragment = new ReadTimeTaskDialogFragment();
        Bundle args = new Bundle();
        args.putInt(levelIdKey, levelId);
        args.putInt(goldKey, goldCount);
        args.putInt(bookIdKey, bookId);
        args.putString(traceKey, trace);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Wraps a Bundle already built with the same keys, for example one taken from another
     * instance's arguments; the listener is not carried over.
     */
    public static ReadTimeTaskDialogFragment fromArguments(Bundle args) {
        ReadTimeTaskDialogFragment fragment = new ReadTimeTaskDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(ReadTimeTaskListener listener) {
        this.listener = listener;
    }

    @Override
    public int getResId() {
        return R.layout.dialog_read_time_task;
    }

    /**
     * Unlike dialogs bound to their host here, this one gets its listener only from setListener.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A key missing from the Bundle reads as 0, or null for the trace.
            levelId = getArguments().getInt(levelIdKey);
            goldCount = getArguments().getInt(goldKey);
            trace = getArguments().getString(traceKey);
            bookId = getArguments().getInt(bookIdKey);
        }
        setStyle(STYLE_NO_TITLE, R.style.dialog);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        dialog.setCancelable(true);
        // Overridden later in onViewCreated, which runs after onCreateDialog, so outside touches
        // do end up cancelling the dialog.
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Any later clicks are ignored until setListener is called again.
        listener = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if(window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                // Width is the screen width minus 100dp in pixels, e.g. a 1080px screen at density
                // 3 gives 1080 - 300 = 780px.
                params.width = ScreenUtils.getScreenWidth(getContext()) - DensityUtil.dp2px(100.0F);
                window.setAttributes(params);
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        awardMask = view.findViewById(R.id.read_award_mask);

        TextView tv = view.findViewById(R.id.read_award_gold_tv);
        // goldCount 50 shows "+50金币".
        tv.setText("+" + goldCount + "金币");

        // With no listener, or on a fast repeat tap, nothing happens and nothing is logged;
        // otherwise the listener is called before the click event is tracked.
        view.findViewById(R.id.read_award_btn_confirm).setOnClickListener(v -> {
            if (listener != null) {
                if (ClickUtil.isFastDoubleClick(v.getId())) {
                    return;
                }
                listener.onConfirm(levelId);
                Map<String, String> params = new HashMap<>();
                params.put("levelId", levelId + "");
                EventTracker.getInstance().track("12-49-6", "click", EventTracker.getInstance().createParams(bookId, trace, params));
            }
        });

        // Mirrors confirm but calls onCancel and logs its own event code; neither button dismisses
        // the dialog itself.
        view.findViewById(R.id.read_award_btn_cancle).setOnClickListener(v -> {
            if (listener != null) {
                if (ClickUtil.isFastDoubleClick(v.getId())) {
                    return;
                }
                listener.onCancel(levelId);
                Map<String, String> params = new HashMap<>();
                params.put("levelId", levelId + "");
                EventTracker.getInstance().track("12-49-5", "click", EventTracker.getInstance().createParams(bookId, trace, params));
            }
        });

        view.findViewById(R.id.read_award_close_img).setOnClickListener(v -> {
            dismissDialog();
        });

        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(true);
        }
        // Runs after awardMask is assigned, and the show event is logged each time the view is
        // created.
        updateMaskVisibility();
        Map<String, String> params = new HashMap<>();
        EventTracker.getInstance().track("12-49-4", "show", EventTracker.getInstance().createParams(bookId, trace, params));
    }

}
