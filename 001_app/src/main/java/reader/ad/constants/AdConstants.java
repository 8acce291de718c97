package reader.ad.constants;

/**
 * 阅读页广告相关常量
 *
 */
public interface AdConstants {
    int SLOT_ONE = 1;  // 广告位1
    int SLOT_TWO = 2;  // 广告位2
    int MODE_ONE = 1;  // 模式1
    int MODE_TWO = 2;  // 模式2
    int MODE_THREE = 3; // 模式3
    int LEVEL_ONE = 1; // 等级1
    int LEVEL_TWO = 2; // 等级2
    int PHASE_ONE = 1; // 阶段1
    /**
     * Equal to Integer.MAX_VALUE.
     */
    int MAX_INT_LIMIT = 2147483647;
    int KIND_ONE = 1;  // 类型1
    boolean IS_ENABLED_DEFAULT = false; // 默认禁用
    /**
     * 1004 follows the request codes 1001 to 1003 declared below.
     */
    int REQUEST_CODE_BASE = 1004; // 请求码基础值
    int MAX_RETRY_COUNT = 5; // 最大重试次数
    int TIMEOUT_SECONDS = 30; // 超时时间(秒)
    int FLAG_ENABLED = 1; // 启用标记
    /**
     * 5/6 rounded to six decimals, so a multiplication by it is slightly below an exact 5/6.
     */
    float RATIO_FIVE_SIXTHS = 0.833333f; // 5/6比例
    int TYPE_PRIMARY = 1; // 主要类型
    int TYPE_SECONDARY = 2; // 次要类型
    String SCREEN_CLICK_RECORD_FILE = "screen_click.record"; // 屏幕点击记录文件名
    String EVENT_REWARD_PLAY = "rewardplay"; // 奖励播放事件
    String EVENT_REWARD_CLOSE = "rewardclose"; // 奖励关闭事件
    int TYPE_TERTIARY = 3; // 第三类型
    int STATE_TWO = 2; // 状态2
    int STATE_ONE = 1; // 状态1
    int TEN_THOUSAND = 10000; // 一万
    int TWO_MINUTES_SECONDS = 120; // 2分钟(秒)
    String SOURCE_LIVE = "live"; // 直播来源
    String SOURCE_OTHER = "other"; // 其他来源

    // 时间相关常量(毫秒)
    long THIRTY_SECONDS_MS = 30 * 1000L; // 30秒
    long ONE_MINUTE_MS = 60 * 1000L; // 1分钟
    long TWENTY_MINUTES_MS = 20 * 60 * 1000L; // 20分钟
    long THIRTY_MINUTES_MS = 30 * 60 * 1000L; // 30分钟
    long FORTY_MINUTES_MS = 40 * 60 * 1000L; // 40分钟
    long FORTY_FIVE_MINUTES_MS = 45 * 60 * 1000L; // 45分钟
    long FIFTY_MINUTES_MS = 50 * 60 * 1000L; // 50分钟
    /**
     * 110 minutes is 6,600,000 ms.
     */
    long ONE_HOUR_FIFTY_MINUTES_MS = 110 * 60 * 1000L; // 110分钟
    long ONE_HOUR_MS = 60 * 60 * 1000L; // 1小时
    long THREE_HOURS_MS = 3 * 60 * 60 * 1000L; // 3小时

    // 平台相关
    String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID"; // 微信AppID

    // 请求码相关
    int REQUEST_CODE_1001 = 1001; // 请求码1001
    int REQUEST_CODE_1002 = 1002; // 请求码1002
    int REQUEST_CODE_1003 = 1003; // 请求码1003
}
