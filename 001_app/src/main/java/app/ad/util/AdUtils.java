/*
 * Stateless helpers used around ad display. They cover package and touch checks, keyword matching
 * on native ads, and title and description filling with the legal-reading text. They also format
 * counts and prices, generate ids and MD5 keys, and open URLs. The only shared state is the cached
 * screen height.
 */
package app.ad.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.evveza.ad.R;
import com.evveza.common.YYLog;
import com.evveza.common.YYScreenUtil;
import com.evveza.common.YYUtils;
import com.evveza.common.util.YYAppUtil;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Random;

import ad.core2.AdSdk;
import ad.config.bean.CommerceAdConfig;
import ad.data.AdSession;
import ad.data.model.NativeAd2;

/**
 * 广告相关的工具类
 */
public class AdUtils {

    /**
     * getPackageInfo throws when the package is absent; any exception, not only that one, is
     * treated as not installed.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    public static boolean isSpecialOrigin(int origin) {
        return origin == 665;
    }

    /**
     * 触摸事件在控件内部，还是外部
     */
    public static boolean isTouchInside(View view, MotionEvent event) {
        // Coordinates are cut to int, and the bounds exclude both edges, so x of 0 or x equal to
        // the width counts as outside. A view that has not been measured has size 0, so the result
        // is always false.
        if (null == event) {
            return false;
        }
        int x = (int) event.getX();
        int y = (int) event.getY();
        if (null == view) {
            return false;
        }
        int w = view.getMeasuredWidth();
        int h = view.getMeasuredHeight();
        return x > 0 && x < w && y > 0 && y < h;
    }


    /**
     * Only logs the first keyword found in the title, then the description, then the app name; it
     * returns nothing and changes nothing. nativeResponse must not be null, because its cp is read
     * before any other check.
     */
    public static void checkKeywords(CommerceAdConfig config, NativeAd2 nativeResponse) {
        if (config == null
                || !config.isCpMatched(nativeResponse.getAdObject().getCp())) {
            return;
        }
        YYLog.logE("YYNativeObj", config.toString());

        String title = nativeResponse.getTitle();
        String desc = nativeResponse.getDesc();
        String appName = nativeResponse.getAppInfo() == null ? "" : nativeResponse.getAppInfo().appName;

        if (config.descList == null) {
            return;
        }
        // The break stops at the first keyword with any match, so later keywords are never logged.
        for (String portraitkey : config.descList) {
            if (!TextUtils.isEmpty(title) && title.contains(portraitkey)) {
                YYLog.logE("YYNativeObj", "关键字：" + portraitkey + " 匹配上了标题：" + title);
                break;
            } else if (!TextUtils.isEmpty(desc) && desc.contains(portraitkey)) {
                YYLog.logE("YYNativeObj", "关键字：" + portraitkey + " 匹配上了描述：" + desc);
                break;
            } else if (!TextUtils.isEmpty(appName) && appName.contains(portraitkey)) {
                YYLog.logE("YYNativeObj", "关键字：" + portraitkey + " 匹配上了应用名称：" + appName);
                break;
            }
        }
    }

    public static boolean isSupportedChannel(String cp) {
        // The match is exact and case-sensitive; null gives false.
        return "guangdiantong".equals(cp)
                || "toutiao".equals(cp)
                || "baidu".equals(cp)
                || "kuaishou".equals(cp);
    }

    /**
     * Returns two elements only when both title and desc are non-empty; otherwise it returns one
     * element. With a null context, the built-in literal replaces the string resource.
     */
    public static String[] titleWithLegalRead(Context context, String title, String desc, int maxLength) {
        String legalRead = context != null ? YYUtils.getString(context, R.string.yyad_support_legal_read) : "支持正版阅读";
        // 处理标题和描述文案来源异常的情况
        String targetTitle = "";
        String targetDesc = "";
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(desc)) {
            targetTitle = title.trim();
            targetDesc = desc.trim();
        } else if (!TextUtils.isEmpty(desc)) {
            targetTitle = desc.trim();
        }
        if (!TextUtils.isEmpty(title)) {
            targetTitle = title.trim();
        }
        if (!TextUtils.isEmpty(targetTitle)) {
            // Example: with maxLength 10, "Hello" (5 chars) becomes "Hello " plus the legal text,
            // while an 11-character title is left as is. A title of only spaces trims to empty and
            // becomes the legal text alone.
            if (targetTitle.length() < maxLength) {
                targetTitle = targetTitle + " " + legalRead;
            }
        } else {
            targetTitle = legalRead;
        }
        if (!TextUtils.isEmpty(targetTitle) && !TextUtils.isEmpty(targetDesc)) {
            return new String[]{targetTitle, targetDesc};
        } else if (TextUtils.isEmpty(targetTitle) && TextUtils.isEmpty(targetDesc)) {
            return new String[]{legalRead};
        }

        return new String[]{targetTitle};
    }

    /**
     * 标题和描述仅有一个时，优先使用标题，并把支持正版阅读文案放在第一位
     */
    public static String[] clampTitleDesc(Context context, String title, String desc, int maxLength) {

        // With a null context, both inputs come back untrimmed and unchanged, nulls included.
        if (context == null) {
            return new String[]{title, desc};
        }
        String legalRead = YYUtils.getString(context, R.string.yyad_support_legal_read);

        if (!TextUtils.isEmpty(title)) {
            title = title.trim();
        }
        if (!TextUtils.isEmpty(desc)) {
            desc = desc.trim();
        }
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(desc)) {
            // The test here is <=, so a title exactly maxLength long still gets the legal text;
            // titleWithLegalRead uses <.
            if (title.length() <= maxLength) {
                title += " " + legalRead;
            }

            return new String[]{title, desc};
        } else if (TextUtils.isEmpty(title) && TextUtils.isEmpty(desc)) {
            return new String[]{legalRead, ""};
        }

        // A value of only spaces trims to "" and counts as missing, so the other value is used.
        title = TextUtils.isEmpty(title) ? desc : title;

        return new String[]{legalRead, title};
    }

    /**
     * 标题或描述为空时，用支持正版阅读文案补齐
     */
    public static String[] fallbackTitleDesc(Context context, String title, String desc) {
        // Unlike the two methods above, nothing is trimmed. With a non-null context the result
        // always has two elements, and the legal text fills whichever side is empty.
        if (context == null) {
            return new String[]{title, desc};
        }
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(desc)) {
            return new String[]{title, desc};
        } else if (TextUtils.isEmpty(title) && TextUtils.isEmpty(desc)) {
            return new String[]{YYUtils.getString(context, R.string.yyad_support_legal_read), ""};
        } else if (!TextUtils.isEmpty(title)) {
            return new String[]{title, YYUtils.getString(context, R.string.yyad_support_legal_read)};
        } else {
            return new String[]{desc, YYUtils.getString(context, R.string.yyad_support_legal_read)};
        }
    }

    /**
     * 格式化尾部计数展示，示意：0-9999直接展示数字；
     * 10000-9999999 展示示例：123456 显示 12.3w
     * 其余 显示 1000w+
     */
    @SuppressLint("DefaultLocale")
    public static String formatCount(int count) {
        // Negative counts fall through to "1000w+".
        if (count >= 0 && count < 10000) {
            return count + "";
        } else if (count >= 10000 && count < 10000000) {
            double val = count / 10000f;
            // Subtracting 0.05 before rounding to one decimal cuts instead of rounds. 123456 gives
            // 12.3456-0.05=12.2956, shown as "12.3". 129999 gives 12.9499, shown as "12.9" and not
            // "13.0".
            val = val - 0.05;
            // String.format uses the default locale, so some locales show a comma as the decimal
            // mark.
            return String.format("%.1f", val) + "w";
        }
        return "1000w+";
    }

    public static String formatOneDecimal(double val, String tag) {
        //四舍五入，保留1位小数
        DecimalFormat df = new DecimalFormat("0.0");
        // HALF_UP sends a tie upward: 1.25 formats as "1.3" and 1.24 as "1.2".
        df.setRoundingMode(RoundingMode.HALF_UP);
        return df.format(val);
    }

    public static int randomColor() {
        Random rand = new Random();
        int r = rand.nextInt(256);
        int g = rand.nextInt(256);
        int b = rand.nextInt(256);
        // Alpha is fixed at 255, so the colour is always opaque; each channel is 0 to 255.
        return Color.argb(255, r, g, b);
    }

    /**
     * 是否为主线程
     *
     * @return true 为主线程
     */
    public static boolean isMainThread() {
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }

    /**
     * 0 means not yet computed.
     */
    private static int cachedHeight = 0;

    /**
     * 屏幕高度减去60dp，计算一次后缓存
     */
    public static int getCachedHeight() {
        // A computed height of 0 or less is not treated as cached, so it is computed again on the
        // next call.
        if (cachedHeight > 0) {
            return cachedHeight;
        }

        cachedHeight = YYScreenUtil.getHeight(AdSdk.getContext2()) - YYUtils.dp2px(AdSdk.getContext2(), 60);

        return cachedHeight;
    }

    public static String ctaText(AdSession response) {
        // Style 64 is checked first, so it gets the live-room label even when the ad is a
        // download.
        if (response.getAdObject().getAdStyle() == 64) {
            return "去直播间";
        }
        return response.getAdObject().isDownload() ? "立即下载" : "查看详情";
    }

    public static void openUrl(Activity activity, String url) {
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(uri);
            // 跳转
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String couponText(int couponAmount) {
        return "￥" + couponAmount;
    }

    public static String fullReduceText(int min, int deduct) {
        return String.format("满%s减%s", min, deduct);
    }

    /**
     * Uses formatCount, so 123456 sales shows as "销量 12.3w".
     */
    public static String salesText(int sales) {
        return String.format("销量 %s", AdUtils.formatCount(sales));
    }

    public static String viewersText(int count) {
        return String.format("观看人数: %s", AdUtils.formatCount(count));
    }

    /**
     * The id includes the current time in milliseconds and a random 8-digit number, so two calls
     * with the same arguments give different hashes.
     */
    public static String generateId(String source, String placementId) {
        String userMark = AdSdk.getUserKey();
        String packageName = YYAppUtil.getPackageName(AdSdk.getContext2()); // 包名
        String timestamp = System.currentTimeMillis() + "";
        int noise = YYUtils.getRandom(10000000, 99999999);
        String materialId = packageName + "_" + userMark + "_" + source + "_" + placementId + "_" + timestamp + "_" + noise;
        return YYUtils.md5(materialId);
    }

    /**
     * Nothing random goes in, so the same inputs always give the same lowercase MD5; null text
     * fields count as "".
     */
    public static String creativeKey(String source, String title, String desc, String appName,
                                     String materialUrl, int style, int size, int vtype, boolean isDownload) {
        //   source + title + desc + appName + materialUrl + style + size + vtype + isDownload 组成 creative key
        return YYUtils.md5(
                source +
                        (title == null ? "" : title)
                        + (desc == null ? "" : desc)
                        + (appName == null ? "" : appName)
                        + (materialUrl == null ? "" : materialUrl)
                        + style + size + vtype + (isDownload ? 1 : 0)
        ).toLowerCase();
    }

    public static String generateRequestId(int siteId, int bookId, int chapterId) {
        int vid1 = YYUtils.getRandom(100000000, 999999999);
        int vid2 = YYUtils.getRandom(100000000, 999999999);
        int vid3 = YYUtils.getRandom(100000000, 999999999);
        // Three random 9-digit numbers are mixed in among the user key, time and ids, so repeated
        // calls with the same ids still give different hashes.
        return YYUtils.md5(AdSdk.getUserKey() + vid1 + System.currentTimeMillis() + vid2 + siteId + bookId + vid3 + chapterId);
    }
}
