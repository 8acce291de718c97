package reader.ad.constants;

/**
 * 状态类型常量
 *
 */
public interface StateTypes {
    /**
     * Values 1 to 8 with no gaps, declared out of numeric order.
     */
    int TYPE_1 = 1;  // 状态1
    int TYPE_3 = 3;  // 状态3
    int TYPE_2 = 2;  // 状态2
    int TYPE_4 = 4;  // 状态4
    int TYPE_5 = 5;  // 状态5
    int TYPE_6 = 6;  // 状态6
    int TYPE_7 = 7;  // 状态7
    int TYPE_8 = 8;  // 状态8
}
