/*
 * String keys for statistics events, each a three-part dash-separated code whose constant name
 * repeats the code with underscores. For example, STAT_12_3_15 holds "12-3-15". The file also
 * holds two ad event type names, a reader deep link and source tags for the reader's ad places.
 */
package reader.ad.constants;

/**
 * 统计事件代码常量
 *
 */
public interface StatCodes {

    /**
     * The codes are grouped loosely by their first number, and the order within the file has no
     * numeric meaning. The value of a constant is the only part that matters to whoever receives
     * the event.
     */
    String STAT_12_66_1 = "12-66-1";
    String STAT_12_74_1 = "12-74-1";
    String STAT_12_74_2 = "12-74-2";
    String STAT_12_74_3 = "12-74-3";
    String STAT_12_77_1 = "12-77-1";
    String STAT_12_77_2 = "12-77-2";
    String STAT_12_77_3 = "12-77-3";
    String STAT_12_77_4 = "12-77-4";
    String STAT_12_77_5 = "12-77-5";
    String STAT_12_78_1 = "12-78-1";
    String STAT_12_79_1 = "12-79-1";
    String STAT_12_81_1 = "12-81-1";

    String STAT_77_1_1 = "77-1-1";
    String STAT_77_1_2 = "77-1-2";
    String STAT_84_1_1 = "84-1-1";
    String STAT_84_1_2 = "84-1-2";
    String STAT_84_1_3 = "84-1-3";
    String STAT_84_1_4 = "84-1-4";
    String STAT_84_1_5 = "84-1-5";
    String STAT_4_3_1 = "4-3-1";
    String STAT_4_4_1 = "4-4-1";
    String STAT_12_27_1 = "12-27-1";
    String STAT_12_27_2 = "12-27-2";
    String STAT_12_27_3 = "12-27-3";
    String STAT_12_27_4 = "12-27-4";
    String STAT_12_27_5 = "12-27-5";
    String STAT_12_23_3 = "12-23-3";
    String STAT_12_23_4 = "12-23-4";
    String STAT_12_23_8 = "12-23-8";
    String STAT_12_23_6 = "12-23-6";
    String STAT_12_16_1 = "12-16-1";
    String STAT_12_3_15 = "12-3-15";
    String STAT_12_3_16 = "12-3-16";
    String STAT_12_3_22 = "12-3-22";
    String STAT_12_3_23 = "12-3-23";
    String STAT_12_3_24 = "12-3-24";
    String STAT_12_3_25 = "12-3-25";
    String STAT_30_3_1  = "30-3-1";
    String STAT_30_3_2  = "30-3-2";
    String STAT_30_3_3  = "30-3-3";
    String STAT_66_1_1  = "66-1-1";
    String STAT_66_1_2  = "66-1-2";
    String STAT_12_52_1 = "12-52-1";
    String STAT_12_62_1 = "12-62-1";
    String STAT_12_62_2 = "12-62-2";
    String STAT_12_62_3 = "12-62-3";
    String STAT_12_62_4 = "12-62-4";
    String STAT_46_1_1  = "46-1-1";
    String STAT_12_3_19 = "12-3-19";
    String STAT_12_3_20 = "12-3-20";
    String STAT_12_3_21 = "12-3-21";
    String STAT_46_2_1 = "46-2-1";
    String STAT_46_1_2 = "46-1-2";
    String STAT_4_2_1 = "4-2-1";

    // 广告事件类型
    String EVENT_SHOW = "show";   // 广告展示事件
    /**
     * "show" and "click" are plain lowercase event names, unlike the numbered stat codes around
     * them.
     */
    String EVENT_CLICK = "click"; // 广告点击事件

    String STAT_12_28_5 = "12-28-5";
    String STAT_12_28_6 = "12-28-6";
    String STAT_12_28_8 = "12-28-8";
    String STAT_12_28_9 = "12-28-9";
    String STAT_12_28_10 = "12-28-10";
    String STAT_12_28_7 = "12-28-7";

    // 阅读相关
    String DEEP_LINK_READ = "appreader://bookStore/bookRead"; // 阅读深度链接
    /**
     * The source tags share the "reader_" prefix and differ only in the part after it.
     */
    String READER_SCREEN_SOURCE = "reader_screen";         // 阅读器屏幕来源
    String READER_OPEN_SOURCE = "reader_open";             // 阅读器打开来源
    String READER_BANNER_SOURCE = "reader_banner";         // 阅读器横幅来源
    String READER_CHAPTER_SOURCE = "reader_chapter";       // 阅读器章节来源

    /**
     * Within this group the third part does not run in order; for example, "12-3-13" is listed
     * between "12-3-4" and "12-3-5".
     */
    String STAT_12_3_1 = "12-3-1";
    String STAT_12_3_2 = "12-3-2";
    String STAT_12_3_3 = "12-3-3";
    String STAT_12_3_4 = "12-3-4";
    String STAT_12_3_13 = "12-3-13";
    String STAT_12_3_5 = "12-3-5";
    String STAT_12_3_6 = "12-3-6";
    String STAT_12_3_7 = "12-3-7";
    String STAT_12_3_8 = "12-3-8";
    String STAT_12_3_14 = "12-3-14";
    String STAT_12_3_17 = "12-3-17";
    String STAT_12_3_18 = "12-3-18";
}
