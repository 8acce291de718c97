/*
 * Platform code constants written in hex, where each name carries the decimal value. For example,
 * PLATFORM_60 is 0x3C, which is 60. The values are 0, then 10 to 16, then 60 to 70.
 */
package ad.constant;

public interface AdPlatformCode {
    int PLATFORM_0 = 0x00;
    int PLATFORM_10 = 0x0A;
    int PLATFORM_11 = 0x0B;
    int PLATFORM_12 = 0x0C;
    int PLATFORM_13 = 0x0D;
    int PLATFORM_14 = 0x0E;
    int PLATFORM_15 = 0x0F;
    int PLATFORM_16 = 0x10;
    int PLATFORM_60 = 0x3C;
    int PLATFORM_61 = 0x3D;
    int PLATFORM_62 = 0x3E;
    int PLATFORM_63 = 0x3F;
    int PLATFORM_64 = 0x40;
    int PLATFORM_65 = 0x41;
    int PLATFORM_66 = 0x42;
    int PLATFORM_67 = 0x43;
    int PLATFORM_68 = 0x44;
    int PLATFORM_69 = 0x45;
    int PLATFORM_70 = 0x46;

}
