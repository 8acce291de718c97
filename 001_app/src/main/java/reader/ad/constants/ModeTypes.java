package reader.ad.constants;

/**
 * 模式类型常量
 *
 */
public interface ModeTypes {
    /**
     * Values 1 to 3 are declared out of numeric order.
     */
    int TYPE_1 = 1;  // 模式1
    int TYPE_3 = 3;  // 模式3
    int TYPE_2 = 2;  // 模式2
}
