package com.evveza.adreader.ui.read.readPage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evveza.adreader.R;

/**
 * The reader's menu: a top bar with back and title, a bottom bar with chapter skip, catalog, night
 * mode, font size and listen. Hidden until the middle of the page is tapped.
 */
public class ReadMenu extends FrameLayout {

    public interface MenuListener {
        void onMenuBack();

        void onPrevChapterClick();

        void onNextChapterClick();

        void onCatalogClick();

        void onNightClick();

        void onFontSizeChange(int delta);

        void onListenClick();

        void onAutoPageClick();

        void onCopyClick();

        void onChapterProgress(int chapterIndex);
    }

    private MenuListener listener;
    private View topBar;
    private View bottomBar;
    private TextView titleText;
    private TextView nightText;
    private SeekBar chapterSeek;

    public ReadMenu(Context context) {
        this(context, null);
    }

    public ReadMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReadMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_read_menu, this, true);
        topBar = findViewById(R.id.read_menu_top);
        bottomBar = findViewById(R.id.read_menu_bottom);
        titleText = findViewById(R.id.read_menu_title);
        nightText = findViewById(R.id.read_menu_night);
        chapterSeek = findViewById(R.id.read_menu_chapter_seek);
        findViewById(R.id.read_menu_back).setOnClickListener(v -> {
            if (listener != null) listener.onMenuBack();
        });
        findViewById(R.id.read_menu_prev).setOnClickListener(v -> {
            if (listener != null) listener.onPrevChapterClick();
        });
        findViewById(R.id.read_menu_next).setOnClickListener(v -> {
            if (listener != null) listener.onNextChapterClick();
        });
        findViewById(R.id.read_menu_catalog).setOnClickListener(v -> {
            hide();
            if (listener != null) listener.onCatalogClick();
        });
        nightText.setOnClickListener(v -> {
            if (listener != null) listener.onNightClick();
        });
        findViewById(R.id.read_menu_font_small).setOnClickListener(v -> {
            if (listener != null) listener.onFontSizeChange(-1);
        });
        findViewById(R.id.read_menu_font_big).setOnClickListener(v -> {
            if (listener != null) listener.onFontSizeChange(1);
        });
        findViewById(R.id.read_menu_listen).setOnClickListener(v -> {
            hide();
            if (listener != null) listener.onListenClick();
        });
        findViewById(R.id.read_menu_auto_page).setOnClickListener(v -> {
            hide();
            if (listener != null) listener.onAutoPageClick();
        });
        findViewById(R.id.read_menu_copy).setOnClickListener(v -> {
            hide();
            if (listener != null) listener.onCopyClick();
        });
        chapterSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (listener != null) listener.onChapterProgress(seekBar.getProgress());
            }
        });
        setOnClickListener(v -> hide());
        setVisibility(GONE);
    }

    public void setMenuListener(MenuListener listener) {
        this.listener = listener;
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    public void setNight(boolean night) {
        nightText.setText(night ? R.string.read_menu_day : R.string.read_menu_night);
    }

    public void setChapterProgress(int chapterIndex, int chapterCount) {
        chapterSeek.setMax(Math.max(0, chapterCount - 1));
        chapterSeek.setProgress(chapterIndex);
    }

    public void show() {
        setVisibility(VISIBLE);
        topBar.setVisibility(VISIBLE);
        bottomBar.setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }
}
