package com.evveza.adreader.view.NewUserReffle;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import com.evveza.adreader.bean.newUserRaffle.RaffleResult;

/**
 * The new-user raffle wheel: eight prize sectors under a pointer at the top. stopAtPrize spins it
 * several turns and brings the given sector (0-based) to rest under the pointer, then tells the
 * stop listener.
 */
public class NewUserRaffleView extends FrameLayout {
    private static final int SECTORS = 8;
    private static final int[] COLORS = {Color.parseColor("#FFE3A3"), Color.parseColor("#FFF4D6")};
    private final Paint sectorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final Path pointer = new Path();
    private float rotation;
    private RaffleResult raffleResult;
    private ValueAnimator animator;
    private Runnable onStoppedListener;

    public NewUserRaffleView(Context context) {
        this(context, null);
    }

    public NewUserRaffleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewUserRaffleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        textPaint.setColor(Color.parseColor("#F24E3A"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        pointerPaint.setColor(Color.parseColor("#F24E3A"));
    }

    public void setRaffleResult(RaffleResult raffleResult) {
        this.raffleResult = raffleResult;
    }

    public RaffleResult getRaffleResult() {
        return raffleResult;
    }

    public void setOnStoppedListener(Runnable onStoppedListener) {
        this.onStoppedListener = onStoppedListener;
    }

    public void stopAtPrize(int index) {
        if (animator != null) {
            animator.cancel();
        }
        float sector = 360f / SECTORS;
        int target = ((index % SECTORS) + SECTORS) % SECTORS;
        float end = rotation - (rotation % 360f) + 360f * 5 + (360f - (target * sector + sector / 2f));
        animator = ValueAnimator.ofFloat(rotation, end);
        animator.setDuration(3000);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(a -> {
            rotation = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled && onStoppedListener != null) {
                    onStoppedListener.run();
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        float radius = size / 2f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        float sector = 360f / SECTORS;
        canvas.save();
        canvas.rotate(rotation, cx, cy);
        for (int i = 0; i < SECTORS; i++) {
            sectorPaint.setColor(COLORS[i % COLORS.length]);
            canvas.drawArc(oval, -90 + i * sector, sector, true, sectorPaint);
            double mid = Math.toRadians(-90 + i * sector + sector / 2f);
            canvas.drawText(String.valueOf(i + 1), cx + (float) Math.cos(mid) * radius * 0.65f,
                    cy + (float) Math.sin(mid) * radius * 0.65f + textPaint.getTextSize() / 3f, textPaint);
        }
        canvas.restore();
        pointer.reset();
        pointer.moveTo(cx - radius * 0.08f, cy - radius);
        pointer.lineTo(cx + radius * 0.08f, cy - radius);
        pointer.lineTo(cx, cy - radius * 0.8f);
        pointer.close();
        canvas.drawPath(pointer, pointerPaint);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
