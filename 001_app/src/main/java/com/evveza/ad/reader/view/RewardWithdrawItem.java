package com.evveza.ad.reader.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;

import java.util.Locale;

/**
 * One step of the cash withdrawal: its amount and what a tap does in its state (0 locked,
 * 1 watch a video, 2 withdraw, 3 withdrawn).
 */
public class RewardWithdrawItem extends TextView {
    private final int index;
    private final int amount;
    private int state;
    private int accentColor = 0xFFF26F2A;

    public RewardWithdrawItem(Context context, int index, int amount) {
        super(context);
        this.index = index;
        this.amount = amount;
        setGravity(Gravity.CENTER);
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        render();
    }

    public int getIndex() {
        return index;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
        render();
    }

    public void setAccentColor(int color) {
        accentColor = color;
        render();
    }

    private void render() {
        String action;
        switch (state) {
            case 1:
                action = "看视频";
                break;
            case 2:
                action = "提现";
                break;
            case 3:
                action = "已提现";
                break;
            default:
                action = "未解锁";
                break;
        }
        setText(String.format(Locale.getDefault(), "%.2f元\n%s", amount / 100f, action));
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(getResources().getDisplayMetrics().density * 6);
        background.setColor(state == 1 || state == 2 ? accentColor : Color.LTGRAY);
        setBackground(background);
        setTextColor(Color.WHITE);
        setEnabled(state != 0);
    }
}
