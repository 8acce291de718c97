/*
 * Integer event codes, each named after its own value, plus one RGB color constant.
 */
package reader.ad.constants;

/**
 * 事件代码常量
 *
 */
public interface EventCodes {
    int CODE_59 = 59;
    int CODE_61 = 61;
    int CODE_62 = 62;
    int CODE_63 = 63;
    int CODE_64 = 64;
    int CODE_65 = 65;
    int CODE_66 = 66;
    int CODE_67 = 67;
    int CODE_68 = 68;
    int CODE_72 = 72;
    int CODE_74 = 74;
    int CODE_75 = 75;
    int CODE_76 = 76;
    int CODE_78 = 78;
    int CODE_79 = 79;
    int CODE_80 = 80;
    int CODE_81 = 81;
    int CODE_82 = 82;
    int CODE_83 = 83;

    int CODE_665 = 665;
    int CODE_666 = 666;
    int CODE_667 = 667;

    int CODE_10000 = 10000;

    /**
     * 0xFF0000 sets only the red byte. Read as an Android ARGB color int, its alpha byte is 0, so
     * it would be fully transparent.
     */
    int COLOR_RED = 0xFF0000;  // 红色

    int CODE_1 = 1;
    int CODE_56 = 56;
    int CODE_57 = 57;
    int CODE_58 = 58;
    int CODE_5 = 5;
    int CODE_3 = 3;
    int CODE_11 = 11;
    int CODE_14 = 14;
    int CODE_15 = 15;
    int CODE_18 = 18;
    int CODE_19 = 19;
    int CODE_20 = 20;
    int CODE_21 = 21;
    int CODE_22 = 22;
    int CODE_23 = 23;
    int CODE_24 = 24;
    int CODE_25 = 25;
    int CODE_29 = 29;
    int CODE_30 = 30;
    int CODE_32 = 32;
    int CODE_41 = 41;
    int CODE_42 = 42;
    int CODE_43 = 43;
    int CODE_44 = 44;
    int CODE_45 = 45;
    int CODE_47 = 47;
    int CODE_48 = 48;
    int CODE_49 = 49;
    int CODE_50 = 50;
    int CODE_51 = 51;
    int CODE_54 = 54;
    int CODE_55 = 55;
}
