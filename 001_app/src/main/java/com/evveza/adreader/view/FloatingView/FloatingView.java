package com.evveza.adreader.view.FloatingView;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evveza.adreader.activity.SpeechActivity2;
import com.evveza.adreader.service.speech.SpeechService;
import com.evveza.adreader.util.manager.SpeechStateManager;

import novel.core.app.service.data.UserSession;

/**
 * The floating "listening" button that screens other than the reader show while a book is read
 * aloud (BaseActivity.updateFloatingView). It sits over the activity's content at the lower right,
 * can be dragged vertically, opens the listen screen of its book when tapped, toggles play/pause,
 * and its close button stops the speech and switches the float off in UserSession.
 */
public class FloatingView extends FrameLayout {
    private static final int SKIN_GRAY = 5;

    private final Activity activity;
    private final LinearLayout panel;
    private final TextView playView;
    private final TextView titleView;
    private final TextView closeView;
    private final GradientDrawable background = new GradientDrawable();
    private final int touchSlop;
    private int bookId;
    private float downRawY;
    private float downTranslationY;
    private boolean dragging;

    public FloatingView(Activity activity) {
        super(activity);
        this.activity = activity;
        touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();

        panel = new LinearLayout(activity);
        panel.setOrientation(LinearLayout.HORIZONTAL);
        panel.setGravity(Gravity.CENTER_VERTICAL);
        int pad = dp(8);
        panel.setPadding(pad, pad / 2, pad, pad / 2);
        background.setCornerRadius(dp(24));
        panel.setBackground(background);

        playView = newText(activity, 16);
        playView.setOnClickListener(v -> togglePlay());
        titleView = newText(activity, 13);
        titleView.setText("听书中");
        titleView.setPadding(dp(6), 0, dp(6), 0);
        closeView = newText(activity, 14);
        closeView.setText("✕");
        closeView.setOnClickListener(v -> close());

        panel.addView(playView);
        panel.addView(titleView);
        panel.addView(closeView);
        panel.setOnClickListener(v -> openListenScreen());
        addView(panel, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setFloatViewTheme(0);
        setVisibility(GONE);
    }

    private TextView newText(Activity activity, int sp) {
        TextView tv = new TextView(activity);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setGravity(Gravity.CENTER);
        tv.setMinWidth(dp(28));
        tv.setMinHeight(dp(28));
        return tv;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public int getBookId() {
        return bookId;
    }

    /**
     * Attaches the button to the activity's content the first time, shows it for the book and,
     * when asked, resumes the speech.
     */
    public void show(int bookId, boolean isNeedPlay) {
        this.bookId = bookId;
        attach();
        setVisibility(VISIBLE);
        if (isNeedPlay && !SpeechStateManager.getInstance().isSpeaking()) {
            SpeechService.isClickPauseButton = false;
            SpeechService.send(activity, SpeechService.ACTION_RESUME, null);
            SpeechStateManager.getInstance().setPausedByUser(false);
        }
        updatePlayState(isNeedPlay || SpeechStateManager.getInstance().isSpeaking());
    }

    public void hide() {
        setVisibility(GONE);
    }

    /** Detaches the button; the activity is going away. */
    public void destroy() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
    }

    /** Skin 5 is the gray reading theme; every other skin uses the light panel. */
    public void setFloatViewTheme(int skin) {
        int bg;
        int fg;
        if (skin == SKIN_GRAY) {
            bg = Color.parseColor("#E6CAC1AD");
            fg = Color.parseColor("#333333");
        } else {
            bg = Color.parseColor("#F2FFFFFF");
            fg = Color.parseColor("#222222");
        }
        background.setColor(bg);
        playView.setTextColor(fg);
        titleView.setTextColor(fg);
        closeView.setTextColor(Color.parseColor("#999999"));
    }

    private void attach() {
        if (getParent() != null) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.BOTTOM);
        lp.rightMargin = dp(12);
        lp.bottomMargin = dp(96);
        content.addView(this, lp);
    }

    private void updatePlayState(boolean playing) {
        playView.setText(playing ? "❚❚" : "▶");
        titleView.setText(playing ? "听书中" : "已暂停");
    }

    private void togglePlay() {
        boolean speaking = SpeechStateManager.getInstance().isSpeaking();
        if (speaking) {
            SpeechService.isClickPauseButton = true;
            SpeechStateManager.getInstance().setPausedByUser(true);
            SpeechService.send(activity, SpeechService.ACTION_PAUSE, null);
        } else {
            SpeechService.isClickPauseButton = false;
            SpeechStateManager.getInstance().setPausedByUser(false);
            SpeechService.send(activity, SpeechService.ACTION_RESUME, null);
        }
        updatePlayState(!speaking);
    }

    private void openListenScreen() {
        if (bookId <= 0) {
            return;
        }
        Intent intent = new Intent(activity, SpeechActivity2.class);
        intent.putExtra(SpeechActivity2.KEY_BOOK_ID, bookId);
        activity.startActivity(intent);
    }

    private void close() {
        SpeechService.send(activity, SpeechService.ACTION_STOP, null);
        UserSession.setFloatingShown(false);
        hide();
    }

    /** Vertical drag; a move below the touch slop stays a tap on the children. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawY = ev.getRawY();
                downTranslationY = getTranslationY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getRawY() - downRawY) > touchSlop) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float target = downTranslationY + ev.getRawY() - downRawY;
                View parent = (View) getParent();
                if (parent != null) {
                    float minY = -(getTop());
                    float maxY = parent.getHeight() - getBottom();
                    target = Math.max(minY, Math.min(maxY, target));
                }
                setTranslationY(target);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
            default:
                return dragging || super.onTouchEvent(ev);
        }
    }
}
