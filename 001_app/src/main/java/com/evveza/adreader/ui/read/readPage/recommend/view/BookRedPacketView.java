package com.evveza.adreader.ui.read.readPage.recommend.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evveza.adreader.R;

/**
 * The red packet on a reading page: the coins it holds, opened or not.
 */
public class BookRedPacketView extends FrameLayout {
    private TextView coinText;
    private TextView stateText;
    private boolean claimed;

    public BookRedPacketView(Context context) {
        this(context, null);
    }

    public BookRedPacketView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BookRedPacketView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_book_red_packet, this, true);
        coinText = findViewById(R.id.red_packet_coin);
        stateText = findViewById(R.id.red_packet_state);
    }

    public void setCoinText(String text) {
        coinText.setText(text);
    }

    public void setClaimed(boolean claimed) {
        this.claimed = claimed;
        stateText.setText(claimed ? R.string.red_packet_claimed : R.string.red_packet_open);
        setEnabled(!claimed);
        setAlpha(claimed ? 0.5f : 1f);
    }

    public boolean isClaimed() {
        return claimed;
    }
}
