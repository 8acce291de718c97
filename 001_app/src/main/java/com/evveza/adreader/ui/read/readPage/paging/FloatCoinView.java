/*
 * Draws a circular reading-reward progress ring with a coin bitmap at its centre, and drives a
 * companion TextView that shows either a prompt or a floating "+N" coin gain. Callers attach the
 * TextView with setCoinsPrompt. startPrompt then activates a prompt session and resets progress,
 * onCoinsEarned advances the ring while the session is active, and dismissPrompt ends it and hides
 * both views three seconds later. applySkin swaps the coin bitmap and ring colours by skin index,
 * and setUserBound re-checks whether the prompt should show. Taps on the ring or on the prompt
 * open a benefit web page and log a stats event.
 */
package com.evveza.adreader.ui.read.readPage.paging;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.WebViewActivity;
import com.evveza.common.util.ScreenUtils;

import java.util.HashMap;

import app.base.config.SwitchConfig;
import app.base.reader.data.manager.StatsManager;
import app.base.reader.data.manager.UserManager;
import app.base.reader.ui.read.page.coin.ReadCoinManager;
import app.base.reader.util.DisplayUtils;
import app.base.reader.util.ReadConstants;
import app.base.reader.util.config.AppConfigManager;

public class FloatCoinView extends View {
    private static final String TAG = "FloatCoin";
    /**
     * Reused on every draw; onDraw recomputes it as the square that holds the centre line of the
     * ring.
     */
    public RectF arcBounds;
    private Paint paint;
    private int trackColor;
    private int progressColor;
    private int bgColor;
    private int textColor;
    /**
     * Kept within 0..maxProgress by setProgress; the ring sweeps progress/maxProgress of a full
     * turn.
     */
    private int progress;
    private int maxProgress;
    private float strokeWidth;
    private int style;
    public static final int STYLE_STROKE = 0;
    public static final int STYLE_FILL = 1;
    private int skinTheme;
    private int defaultSkin;
    private Bitmap coinBitmap;
    private boolean userBound;
    /**
     * Must be set through setCoinsPrompt before startPrompt, applySkin, setUserBound or
     * setPromptText, because those use it without a null check.
     */
    public TextView coinsPrompt;

    private String prompt;
    /**
     * Gates the prompt session: onCoinsEarned ignores updates and updatePrompt hides the label
     * while this is false.
     */
    private boolean promptActive;
    private ClickInterceptor clickInterceptor;

    /**
     * Read from the read-task config once, in the constructor; true when that config is absent.
     */
    public boolean readCoinShow;

    public FloatCoinView(Context context) {
        this(context, null);
    }

    public interface ClickInterceptor {
        boolean intercept();
    }

    /**
     * Left empty so that calls to bringToFront never reorder this view among its parent's
     * children.
     */
    @Override
    public void bringToFront() {
        // do nothing
    }

    public FloatCoinView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Starts with the green coin and grey ring colours. bgColor stays 0, which is fully
     * transparent, until applySkin sets it. The user-bound flag and readCoinShow are read only
     * here.
     */
    public FloatCoinView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        coinBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.coin_green, options);
        paint = new Paint();
        trackColor = 0xFFD5D5D5;
        progressColor = 0xFFB4B4B4;

        // Ring thickness is 10 dp, truncated to whole pixels.
        strokeWidth = (int) ScreenUtils.dpToPx(getContext(), 10);

        maxProgress = 100;
        style = STYLE_STROKE;
        defaultSkin = ReadConstants.DEFAULT_SKIN;
        arcBounds = new RectF();

        setOnClickListener(v -> openBenefitPage(v));
        this.userBound = UserManager.isUserBind();
        this.promptActive = false;
        if (AppConfigManager.getInstance().getReadTaskConfig() == null) {
            readCoinShow = true;
        } else {
            readCoinShow = AppConfigManager.getInstance().getReadTaskConfig().isReadCoinShow();
        }
    }

    // 皮肤索引映射到硬币资源
    private int getCoinResId(int skinPos) {
        // Skins 2 and 7 share a coin, as do skins 4 and 8; any index outside 1..8 falls back to
        // grey.
        if (skinPos == 1) {
            return R.drawable.coin_green;
        } else if (skinPos == 2 || skinPos == 7) {
            return R.drawable.coin_parchment;
        } else if (skinPos == 3) {
            return R.drawable.coin_gray;
        } else if (skinPos == 4 || skinPos == 8) {
            return R.drawable.coin_pink;
        } else if (skinPos == 5) {
            return R.drawable.coin_brown;
        } else if (skinPos == 6) {
            return R.drawable.coin_night;
        }
        return R.drawable.coin_gray;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //width should equal to height, the center is taken from the width on both axes
        int halfWidth = getWidth() / 2;

        //内圆半径
        int circleRadius = (int) (halfWidth - strokeWidth / 2);

        // The radius sits half a stroke inside the edge so that the whole stroke stays inside the
        // view. For width 100 and strokeWidth 30, halfWidth is 50, the radius is 35, the bounds
        // are 15..85, and the stroke covers 20..50 from the centre.
        arcBounds.left = arcBounds.top = halfWidth - circleRadius;
        arcBounds.right = arcBounds.bottom = halfWidth + circleRadius;

        paint.setColor(bgColor);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // Fills a background disc with bgColor under the ring.
        canvas.drawArc(arcBounds, 0, 360, true, paint);

        paint.setColor(trackColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setAntiAlias(true);
        canvas.drawCircle(halfWidth, halfWidth, circleRadius, paint);

        paint.setStrokeWidth(strokeWidth);
        paint.setColor(progressColor);
        switch (style) {
            case STYLE_STROKE: {
                paint.setStyle(Paint.Style.STROKE);
                // The sweep starts at 12 o'clock (-90°) and runs clockwise. Progress 25 of 100
                // gives 90°, ending at 3 o'clock.
                canvas.drawArc(arcBounds, -90, progress * 360f / maxProgress, false, paint);
                break;
            }
            case STYLE_FILL: {
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                // Fill style draws a pie wedge to the centre; zero progress draws nothing.
                if (progress != 0)
                    canvas.drawArc(arcBounds, -90, progress * 360f / maxProgress, true, paint);
                break;
            }
            default:
                break;
        }

        // Centres the coin on (halfWidth, halfWidth), so the layout is expected to keep the view
        // square.
        canvas.drawBitmap(coinBitmap, halfWidth - coinBitmap.getWidth() / 2f, halfWidth - coinBitmap.getHeight() / 2f, null);

    }

    public void setCoinsPrompt(TextView coinsPrompt) {
        this.coinsPrompt = coinsPrompt;
        // Taps on the prompt open the benefit page without asking the ClickInterceptor or
        // notifying ReadCoinManager.
        coinsPrompt.setOnClickListener(view -> openBenefitPageFallback(view));
    }


    /**
     * 设置最大进度
     */
    public synchronized void setMaxProgress(int maxProgress) {
        // Only negative values are rejected; the current progress is not re-clamped to the new
        // maximum.
        if (maxProgress < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.maxProgress = maxProgress;
    }

    public void setViewListener(ClickInterceptor interceptor) {
        this.clickInterceptor = interceptor;
    }

    public static class ColorScheme {
        public int trackColor;
        public int progressColor;
    }
    /**
     * Uses the same skin groups as getCoinResId. An index outside 1..8 leaves both fields at 0,
     * which gives a fully transparent track and progress.
     */
    private ColorScheme resolveColors(int self) {
        ColorScheme pair = new ColorScheme();
        if (self == 1) {
            pair.trackColor = 0xFFA1AE94;
            pair.progressColor = 0xFF808D73;
        } else if (self == 4 || self == 8) {
            pair.trackColor = 0xFFE2B6B1;
            pair.progressColor = 0xFFD19891;
        } else if (self == 3) {
            pair.trackColor = 0xFFBDBDBD;
            pair.progressColor = 0xFF8C8C8C;
        } else if (self == 5) {
            pair.trackColor = 0xFF544C49;
            pair.progressColor = 0xFF746A66;
        } else if (self == 6) {
            pair.trackColor = 0xFF3B3B3B;
            pair.progressColor = 0xFF5C5C5C;
        } else if (self == 2 || self == 7) {
            pair.trackColor = 0xFFD6C19D;
            pair.progressColor = 0xFFB9A685;
        }
        return pair;
    }

    private void openBenefitPage(View v) {
        // An interceptor that returns true swallows the tap before any navigation or logging.
        if (clickInterceptor != null) {
            boolean intercept = clickInterceptor.intercept();
            if (intercept) {
                return;
            }
        }
        // getContext() is cast to Activity. Any exception here, including from that cast, is only
        // printed, and the remaining steps are skipped.
        try {
            ReadCoinManager.getInstance().onCoinClick();
            HashMap<String, String> map = new HashMap<>();
            map.put("name", prompt);
            map.put("type", "1");
            String postBody = StatsManager.getInstance().buildTrace(null, "12-31-1", "0", new HashMap<>());
            WebViewActivity.showForResult((Activity) getContext(), "https://h5.reader.example/benefit?YYFullScreen=1", "benefit", "", 23, postBody);

            // The click event carries the current prompt text under "name".
            StatsManager.getInstance().onEvent("12-31-1", "click", StatsManager.getInstance().buildParams(0, "", map));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void openBenefitPageFallback(View v) {
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("name", prompt);
            map.put("type", "1");
            String referPageId = "benefit";
            String postBody = StatsManager.getInstance().buildTrace(null, "12-31-1", "0", new HashMap<>());

            WebViewActivity.showForResult((Activity) getContext(), "https://h5.reader.example/benefit?YYFullScreen=1", referPageId, "", 23, postBody);

            StatsManager.getInstance().onEvent("12-31-1", "click", StatsManager.getInstance().buildParams(0, "", map));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized int getProgress() {
        return progress;
    }

    /**
     * 设置进度
     *
     * @param progress 当前进度
     */
    private synchronized void setProgress(int progress) {
        // Negative values throw. Values above maxProgress are clamped, so 130 with a maximum of
        // 100 stores 100. postInvalidate lets this be called off the UI thread.
        if (progress < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        }
        if (progress > maxProgress) {
            progress = maxProgress;
        }
        if (progress <= maxProgress) {
            this.progress = progress;
            postInvalidate();
        }
    }

    /**
     * Hides both the ring and the label; the null check lets it run before setCoinsPrompt.
     */
    private void hideCoinsPrompt() {
        try {
            setVisibility(View.GONE);
            if (coinsPrompt != null)
                coinsPrompt.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isUserBound() {
        return this.userBound;
    }

    private void updatePrompt(String prompt) {
        // Hides the label when no session is active or the coin switch is not 1. Otherwise,
        // unbound users see the prompt after 100 ms and bound users have it hidden.
        if (!promptActive || SwitchConfig.INSTANCE.getCoinSwitch() != 1) {
            if (coinsPrompt.getVisibility() == View.VISIBLE) {
                coinsPrompt.setVisibility(View.GONE);
            }
        } else {
            if (!userBound) {
                postDelayed(() -> showPrompt(prompt), 100);
            } else {
                if (coinsPrompt.getVisibility() == View.VISIBLE) {
                    coinsPrompt.setVisibility(View.GONE);
                }
            }
        }
    }

    private void showPrompt(String prompt) {
        // Null or empty text leaves the label as it is.
        if (!TextUtils.isEmpty(prompt)) {
            setPromptText(prompt);
        }
    }

    public void dismissPrompt() {
        // promptActive is cleared first so that onCoinsEarned stops updating during the 3-second
        // wait before both views are hidden.
        promptActive = false;
        postDelayed(() -> hideCoinsPrompt(), 3000);
    }

    public void onCoinsEarned(final int currentProgress, final int earnedCoins) {
        // Progress and floating coins are ignored outside an active prompt session.
        if (!promptActive) return;
        if (earnedCoins > 0) {
            final String floatingText = "+" + earnedCoins;
            showFloatingCoins(floatingText);
        }

        // The view is shown again only when config allows the coin and the global coin switch is
        // 1.
        if (readCoinShow && getVisibility() != View.VISIBLE && SwitchConfig.INSTANCE.getCoinSwitch() == 1) {
            setVisibility(View.VISIBLE);
        }
        setProgress(currentProgress);
    }

    public void startPrompt(String prompt) {
        this.prompt = prompt;
        // promptActive must be true before updatePrompt runs, since updatePrompt hides the label
        // when the session is inactive.
        this.promptActive = true;

        if (readCoinShow && getVisibility() != View.VISIBLE && SwitchConfig.INSTANCE.getCoinSwitch() == 1) {
            setVisibility(View.VISIBLE);
        }
        // Each new session restarts the ring at zero.
        setProgress(0);
        updatePrompt(prompt);
    }

    public void applySkin(int pos, int key, int primary, String prompt) {
        try {
            this.skinTheme = pos;
            this.textColor = primary;
            this.bgColor = key;

            // Skins 2 and 7 use a fixed background instead of the key colour passed in.
            if (pos == 2 || pos == 7) {
                this.bgColor = 0xFFF6E3B4;
            }
            int resId = getCoinResId(pos);
            // Frees the old bitmap's pixels now, before the coin for the new skin is decoded.
            if (coinBitmap != null) {
                coinBitmap.recycle();
                coinBitmap = null;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            coinBitmap = BitmapFactory.decodeResource(getContext().getResources(), resId, options);

            final ColorScheme pair = resolveColors(skinTheme);
            this.trackColor = pair.trackColor;
            this.progressColor = pair.progressColor;

            // Reapplying the current progress triggers a redraw with the new colours and coin.
            setProgress(progress);
            updatePrompt(prompt);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setUserBound(boolean userBound, String nopromptz) {
        // Re-checks visibility: a bound user has the prompt hidden, and an unbound user gets
        // nopromptz shown while a session is active.
        this.userBound = userBound;
        setProgress(progress);
        updatePrompt(nopromptz);
    }

    public void setPromptText(String prompt) {
        coinsPrompt.setText(prompt);
        coinsPrompt.setTextSize(11);
        coinsPrompt.setTextColor(textColor);
        coinsPrompt.setAlpha(0.5f);
        paint.setTextSize(DisplayUtils.sp2px(getContext(), 11));

        // Text and style are always applied, but the label only becomes visible when readCoinShow
        // is set and the coin switch is 1.
        if (readCoinShow && SwitchConfig.INSTANCE.getCoinSwitch() == 1)
            coinsPrompt.setVisibility(View.VISIBLE);
    }

    public void showFloatingCoins(String prompt) {
        setPromptText(prompt);

        // The set shares its interpolator, and the fade and the rise both run over the same 3
        // seconds.
        AnimationSet animationSet = new AnimationSet(true);

        animationSet.setDuration(3000);

        AlphaAnimation alpha = new AlphaAnimation(1, 0f);
        alpha.setDuration(3000);
        animationSet.addAnimation(alpha);

        alpha.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hides the label once it has fully faded.
                coinsPrompt.setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Raises the label by the ring's vertical centre minus half the label height. With getY
        // 400, height 60 and a 20 px label, v is 430 and toY is 420, so the label rises 420 px.
        final float v = getY() + getHeight() / 2f;
        final float toY = v - coinsPrompt.getHeight() / 2f;
        TranslateAnimation translateAnim = new TranslateAnimation(
                0, 0f,
                0, -toY);
        translateAnim.setDuration(3000);
        animationSet.addAnimation(translateAnim);

        coinsPrompt.startAnimation(animationSet);
    }

}
