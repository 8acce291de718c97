package com.evveza.adreader.ui.read.readPage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evveza.adreader.R;

/**
 * The coin bubble over the reader: shows the coins a read-time reward gives and reports a tap.
 */
public class AdFloatCoinView extends FrameLayout {
    private TextView coinText;
    private Runnable onCoinClick;

    public AdFloatCoinView(Context context) {
        this(context, null);
    }

    public AdFloatCoinView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdFloatCoinView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_ad_float_coin, this, true);
        coinText = findViewById(R.id.ad_float_coin_text);
        setOnClickListener(v -> {
            if (onCoinClick != null) {
                onCoinClick.run();
            }
        });
    }

    public void showCoins(int coins, Runnable onClick) {
        this.onCoinClick = onClick;
        coinText.setText("+" + coins);
        setVisibility(VISIBLE);
    }

    public void hide() {
        onCoinClick = null;
        setVisibility(GONE);
    }
}
